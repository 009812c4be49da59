/*
 * Static helpers that format dates as text and round-trip a Date through a string of epoch
 * milliseconds, with an empty string or "null" standing for no date.
 */
package unnamed;

import android.text.format.DateFormat;

import java.util.Date;

public class DateUtils {

    public static String formatIsoDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String dateFormat) {
        if (date != null) {
            return DateFormat.format(dateFormat, date).toString();
        }
        return "";
    }

    public static Date parseDate(String date) {
        // This is the inverse of toTimestampString: "null" gives null, and any other non-numeric
        // text makes Long.parseLong throw.
        if (date.equals("null")) {
            return null;
        } else {
            return new Date(Long.parseLong(date));
        }
    }

    public static String toTimestampString(Date date) {
        if (date == null) {
            return "null";
        } else {
            return String.valueOf(date.getTime());
        }
    }

}
