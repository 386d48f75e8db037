package app.common.lib.base.time.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app keeps them: longs in milliseconds, a day keyed on its start.
 */
public class DateUtils {

    /** The start of today, the date key the forms save. */
    public static long getToday() {
        // Midnight in the default time zone, so the same instant always gives one key per local
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** yyyy-MM-dd, with the time of day (HH:mm:ss) when withTime is true. */
    public static String formatDate(long date, boolean withTime) {
        // A fresh formatter each call, since SimpleDateFormat must not be shared across threads.
        String pattern = withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(date));
    }

    /** Parses yyyy-MM-dd to the start of that day. */
    public static Date parseDate(String date) throws ParseException {
        // Uses the default time zone; text that does not begin with this pattern throws
        // ParseException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
    }

    /** The number of days in a month, month 1 to 12. */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clears the current time so no leftover field shifts the date.
        calendar.clear();
        // Calendar months are 0-based; day 1 avoids rolling over. getDaysInMonth(2024, 2) gives
        // 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
