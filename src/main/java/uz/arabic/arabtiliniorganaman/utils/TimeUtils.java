/*
 * Converts Unix timestamps in seconds into display text: past times within an hour become relative
 * counts, older ones absolute dates, and current or future times a full date and clock. The
 * constants are millisecond spans, with month as 30 days and year as 360 days.
 */
package uz.arabic.arabtiliniorganaman.utils;

import java.text.SimpleDateFormat;

public class TimeUtils {
    public final static long second = 1000;
    public final static long minute = 60 * second;
    public final static long hour = 60 * minute;
    public final static long day = 24 * hour;
    public final static long week = 7 * day;
    public final static long month = 30 * day;
    public final static long year = 360 * day;

    public static String getTimeDate(long time) {
        return getTimeDate(time, "");
    }

    /**
     * Example: a time 90 seconds ago gives ts 90000 ms, past a minute, so integer division prints
     * "1m avval"; exactly 60000 ms still prints "60s avval". A zero or negative ts prints date,
     * separator, time.
     */
    public static String getTimeDate(long date, String separator) {
        date = date * second;

        long ts = System.currentTimeMillis() - date;

        if (ts > 0) {
            if (ts <= minute) return String.format("%ss avval", Math.round(ts / second));
            else if (ts <= hour) return String.format("%sm avval", Math.round(ts / minute));
            else if (ts <= year)
                return new SimpleDateFormat("dd MMM HH:mm").format(date);
            return new SimpleDateFormat("dd-MM-yyyy").format(date);
        }

        String format = new StringBuilder("")
                .append(new SimpleDateFormat("dd-MM-yyyy").format(date))
                .append(separator)
                .append(new SimpleDateFormat("HH:mm").format(date))
                .toString();

        return format;
    }

    public static String getDate(long date) {
        date = date * second;
        return new SimpleDateFormat("dd MMM HH:mm").format(date);
    }

    public static long getCurrentTime() {
        // Returns seconds, the unit the formatters expect and multiply back to milliseconds.
        return System.currentTimeMillis() / 1000;
    }

}
