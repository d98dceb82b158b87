/*
 * Filters single-character typing in an amount field. It lets only digits and one dot through,
 * blocks a leading dot, blocks digits after a lone "0", caps the digits after the dot, and rejects
 * input whose value would pass the maximum. Deletions are accepted, and input longer than one
 * character, such as a paste, skips every check.
 */
package com.ixrono.app.ui.wight;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额输入加护
 */
public class EditInputFilter implements InputFilter {
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    /**
     * The upper bound that the parsed value of dest plus the typed character is compared against.
     */
    private double MAX_VALUE;
    /**
     * The number of digits allowed after the dot, checked against the cursor position.
     */
    private int POINTER_LENGTH;
    /**
     * Matches any run of digits and dots; here it is applied to a single typed character.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    /**
     *
     * @param maxValue 最大值
     * @param pointLength 小数点后保留多少位
     */
    public EditInputFilter(double maxValue,int pointLength) {
        MAX_VALUE=maxValue;
        POINTER_LENGTH=pointLength;
    }

    /**
     * @param source 新输入的字符串
     * @param start  新输入的字符串起始下标
     * @param end    新输入的字符串终点下标（不含）
     * @param dest   输入之前文本框内容
     * @param dstart 原内容中被替换部分的起始下标
     * @param dend   原内容中被替换部分的终点下标（不含）
     * @return 输入内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion; returning "" accepts the empty replacement, so
            // deleting works.
            return "";
        }

        // 多于一个字符的输入不做过滤
        if (sourceText.length() > 1) {
            // Multi-character input is returned unchanged, so it bypasses every check below.
            return source;
        }

        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) { //只是数字和.
                return "";
            } else {
                // The text already contains a dot, so a second one is refused.
                if (POINTER.equals(sourceText)) {  //只能输入一个点
                    return "";
                }
            }

            //验证小数位精度是否正确
            int index = destText.indexOf(".");
            // Counts the characters between the dot and the cursor. For dest "12.34" with the
            // cursor at the end, index is 2 and dend is 5, so length is 3; with pointLength 2 the
            // digit is refused. A cursor before the dot gives a negative length and passes.
            int length = dend - index;
            if (length > POINTER_LENGTH) {
                // For a plain insertion dstart equals dend, so this returns an empty sequence and
                // the typed character is dropped.
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) { //只是数字和.
                return "";
            } else {
                // A dot cannot be the first character.
                if (POINTER.equals(sourceText) && TextUtils.isEmpty(destText)) {  //第一个不能输入
                    return "";
                }

                // When the text is exactly "0", only a dot may follow, so "05" cannot form but
                // "0." can.
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) { //第一位为0时不能输入
                    return "";
                }
            }
        }

        //验证输入金额的大小
        double sumText = Double.parseDouble(destText + sourceText);
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // For an insertion the replaced range is empty, so this returns just the typed character.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
