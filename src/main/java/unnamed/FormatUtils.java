/*
 * Static helpers that turn nullable values into display strings, giving "" for every null.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormatUtils {

    public static boolean isEmpty(String text) {
        // Only null and length 0 count as empty; a string of spaces is text.
        return text == null || text.length() == 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * "" for null, so a missing value shows as an empty field.
     */
    public static String integerToString(Integer value) {
        return value == null ? "" : value.toString();
    }

    /**
     * "true" or "false"; "" for null.
     */
    public static String booleanToString(Boolean value) {
        return value == null ? "" : value.toString();
    }

    /**
     * At most three decimals, without trailing zeros, e.g. 8.0 gives "8" and 0.4049 gives "0.405".
     */
    public static String formatAmount(BigDecimal value) {
        // Rounding is HALF_UP, so 2.0005 gives "2.001". toPlainString avoids exponent form after
        // stripping, so 100 stays "100" and not "1E+2".
        return value == null ? "" : value.setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * As formatAmount, with at most four decimals for the smallest emission figures.
     */
    public static String formatPrecise(BigDecimal value) {
        return value == null ? "" : value.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
