/*
 * Formats amounts with exactly two decimals.
 */
package com.ixrono.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtil {

    /**
     * 两位小数、不分组的纯数字，四舍五入，如 12.5 为 "12.50"
     */
    public static String convert(double money) {
        // BigDecimal.valueOf uses the double's decimal text, so 2.675 rounds up to "2.68".
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
