/*
 * Stateless format checks for phone numbers, email, plate numbers, bank cards and 18-digit ID
 * cards, plus helpers that read sex and birth date from an ID number. Every check returns false on
 * null, while the ID helpers expect a string long enough to index.
 */
package com.ixrono.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 输入校验
 */
public class CheckUtil {

    public static boolean checkMobile(String mobile) {
        // matches() requires the whole string to fit, so the input must be exactly 11 digits
        // starting with 1.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean checkMail(String mail) {
        return mail != null && mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 车牌号，省份简称可省，如 A12345 或 京A12345（新能源多一位）
     */
    public static boolean checkCarNumber(String carNo) {
        // Letters must be uppercase, so a lowercase plate fails.
        return carNo != null && carNo.matches("[\\u4e00-\\u9fa5]?[A-Z][A-Z0-9]{5,6}");
    }

    /**
     * 银行卡号 Luhn 校验
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int n = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            // Counting from the rightmost digit, every second digit is doubled and a two-digit
            // result is reduced by 9, so 7 becomes 14 and then 5.
            if (i % 2 == 1) {
                n *= 2;
                if (n > 9) n -= 9;
            }
            sum += n;
        }
        return sum % 10 == 0;
    }

    /**
     * 18 位身份证格式：17 位数字加数字或 X，出生日期有效
     */
    public static boolean checkIDcard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) return false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 20150230 instead of rolling them
        // over into March.
        sdf.setLenient(false);
        try {
            sdf.parse(idCard.substring(6, 14));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 18 位身份证校验位
     */
    public static boolean checkIdcardNumber(String idCard) {
        if (idCard == null || idCard.length() != 18) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9') return false;
            sum += (c - '0') * weight[i];
        }
        // The weighted sum modulo 11 picks the expected check character; a sum of 100 leaves 1 and
        // expects '0'. A lowercase x is accepted.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 身份证第 17 位奇数为男，偶数为女
     */
    public static String getSexByCard(String idCard) {
        // Index 16 is the 17th character, so the string needs at least 17 characters.
        return (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * 身份证出生日期，yyyy-MM-dd
     */
    public static String getBirthByCard(String idCard) {
        return idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
    }

    /**
     * 证件上的 20150308 转为 2015-03-08，其他原样返回
     */
    public static String getFormatDate(String date) {
        if (date != null && date.matches("\\d{8}")) {
            return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
        }
        return date;
    }
}
