// Stand-in for the jarhead common library's string helpers: only the members this app calls, written from its callers.
package com.jarhead.common.commonutils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 2017-06-01 18:30 */
    public static String parseDate(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    public static String parseDate(long millis) {
        return parseDate(new Date(millis));
    }

    /** 2017-06-01 */
    public static String parseDate1(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String parseDate2(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    /** Milliseconds as text; any other text is returned as it is. */
    public static String parseDate2(String millis) {
        if (millis == null) {
            return "";
        }
        try {
            return parseDate2(Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** Two decimals: "12.5" gives "12.50"; text that is no number is returned as it is. */
    public static String getMoney(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return money;
        }
    }
}
