/*
 * String helpers: emptiness and Chinese checks, number formatting, clipboard copy, masking of
 * phone, card, VIN, engine and name values, and styled spans for colours, money and search hits.
 * All masking goes through one private helper that keeps a prefix and a suffix.
 */
package com.ixrono.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.ixrono.app.datacenter.Constants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * null、空白或 "null" 都算空
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * 证件识别结果是否为空
     */
    public static boolean cardStrIsNull(String str) {
        // Unlike isNull, this counts the literal text "null" as content.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 全部是汉字（可含间隔号）
     */
    public static boolean isChinese(String str) {
        // The range covers only the common CJK block, so rarer extension characters fail.
        return str != null && str.matches("[\\u4e00-\\u9fa5·]+");
    }

    /**
     * 最多两位小数，去掉末尾的 0，如 25.50 为 "25.5"，50.00 为 "50"
     */
    public static String convert(double value) {
        // toPlainString keeps stripped values like 50 from printing as "5E+1".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // 保留前 start 位和后 end 位，中间换成 *
    private static String mask(String str, int start, int end) {
        if (str == null) return "";
        // Strings no longer than start plus end are returned unmasked, and null becomes "".
        if (str.length() <= start + end) return str;
        StringBuilder sb = new StringBuilder(str.substring(0, start));
        // Adds one star per hidden character: "13800001234" with 3 and 4 gives "138****1234".
        for (int i = start + end; i < str.length(); i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - end)).toString();
    }

    public static String getEncryptPhone(String phone) {
        return mask(phone, 3, 4);
    }

    public static String getEncryptCardNo(String cardNo) {
        return mask(cardNo, 3, 4);
    }

    public static String getEncryptVinCode(String vinCode) {
        return mask(vinCode, 4, 4);
    }

    public static String getEncryptEngineNo(String engineNo) {
        return mask(engineNo, 2, 2);
    }

    /**
     * 银行卡只显示后四位，如 "**** **** **** 1234"
     */
    public static String getEncryptBankId(String bankId) {
        if (bankId == null || bankId.length() < 4) return bankId;
        // Always twelve stars in three groups, whatever the card length; null or input shorter
        // than 4 is returned as is.
        return "**** **** **** " + bankId.substring(bankId.length() - 4);
    }

    /**
     * 个人只显示姓，企业显示前两字和后两字
     */
    public static String getEncryptName(int type, String name) {
        // A three-character personal name keeps its first character and shows two stars.
        return type == Constants.OFFERCODE_COMPANY ? mask(name, 2, 2) : mask(name, 1, 0);
    }

    /**
     * prefix + value + suffix，value 用 colorRes 着色
     */
    public static SpannableString getSpannableStr(Context context, String prefix, String value, String suffix, int colorRes) {
        SpannableString span = new SpannableString(prefix + value + suffix);
        // The span covers exactly value's characters, so prefix and value must not be null.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), prefix.length(),
                prefix.length() + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 分转为元，如 prefix="保费合计："、12345 为 "保费合计：￥123.45"，￥ 缩小显示
     */
    public static SpannableString getMoneyStr(String prefix, double cents) {
        // Dividing by 100 converts cents to yuan before MoneyUtil rounds to two decimals.
        SpannableString span = new SpannableString(prefix + Constants.YUAN + MoneyUtil.convert(cents / 100));
        // Shrinks the single character right after prefix, which is where Constants.YUAN starts.
        span.setSpan(new RelativeSizeSpan(0.7f), prefix.length(), prefix.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * text 中每处 keyword 用 colorRes 着色
     */
    public static SpannableString matcherSearchText(Context context, int colorRes, String text, String keyword) {
        SpannableString span = new SpannableString(text);
        // Pattern.quote makes the keyword literal, so characters like "." or "(" match themselves;
        // matches do not overlap.
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(text);
        while (m.find()) {
            // A new span per match is needed, because setting the same span object again would
            // only move it.
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), m.start(), m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
