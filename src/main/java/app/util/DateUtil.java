/*
 * Converts between calendar values and "yyyy-MM-dd" strings and derives ranges from them: offsets,
 * day lists and month bounds. Every operation parses the string to a Calendar in the default time
 * zone, changes it, and formats it back, so results carry no time of day. Months taken or given as
 * ints are 1-based, unlike Calendar.MONTH.
 */
package app.util;

import android.content.Context;

import com.JinkAiLi.Rundao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates are kept as "yyyy-MM-dd" strings: zero-padded, so they compare in calendar order as the
 * exer_date queries need.
 */
public class DateUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * A new formatter per call, since SimpleDateFormat keeps mutable state while it parses and
     * formats.
     */
    public static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US);
    }

    /**
     * A bad string is rethrown as IllegalArgumentException, so callers need no checked exception.
     */
    public static Calendar parse(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat().parse(dateStr));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a " + DATE_FORMAT + " date: " + dateStr, e);
        }
        return calendar;
    }

    public static String format(Calendar calendar) {
        return dateFormat().format(calendar.getTime());
    }

    public static String getCurrentDateStr() {
        return format(Calendar.getInstance());
    }

    public static String getDateStr(int year, int month, int day) {
        // Zero-padded to keep the string order: (2024, 3, 5) gives "2024-03-05".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * A month and day of the current year.
     */
    public static String getDateStr(int month, int day) {
        return getDateStr(Calendar.getInstance().get(Calendar.YEAR), month, day);
    }

    /**
     * Midnight of today, in milliseconds.
     */
    public static long getDateMillis() {
        // Formatting drops the time and parsing sets it to midnight local time.
        return parse(getCurrentDateStr()).getTimeInMillis();
    }

    public static long getDateMillis(int month, int day) {
        return parse(getDateStr(month, day)).getTimeInMillis();
    }

    public static int getDateMonth(String dateStr) {
        // Calendar.MONTH counts from 0: "2024-03-05" gives 2, returned as 3.
        return parse(dateStr).get(Calendar.MONTH) + 1;
    }

    public static int getDateDay(String dateStr) {
        return parse(dateStr).get(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(int month, int day) {
        return String.format(Locale.US, "%02d/%02d", month, day);
    }

    public static String formatTime(Context context, int hour, int minute) {
        return context.getString(R.string.format_hour_minute, hour, minute);
    }

    public static int getMinutes(int seconds) {
        // Whole minutes, cut down: 119 gives 1.
        return seconds / 60;
    }

    /**
     * The date moved by amount units of a Calendar field, e.g. (date, Calendar.DATE, -7).
     */
    public static String getOffsetDate(String dateStr, int field, int amount) {
        Calendar calendar = parse(dateStr);
        calendar.add(field, amount);
        return format(calendar);
    }

    /**
     * Every date from start to end, both included.
     */
    public static List<String> getDateList(String startDate, String endDate) {
        List<String> dateList = new ArrayList<>();
        Calendar calendar = parse(startDate);
        String date = startDate;
        // String comparison works only because the format is fixed-width; an end before the start
        // gives an empty list. From "2024-02-28" to "2024-03-01" gives three dates, across the
        // leap day.
        while (date.compareTo(endDate) <= 0) {
            dateList.add(date);
            calendar.add(Calendar.DATE, 1);
            date = format(calendar);
        }
        return dateList;
    }

    /**
     * The first of the last seven days, today being the seventh.
     */
    public static String getLast7DayDate() {
        return getOffsetDate(getCurrentDateStr(), Calendar.DATE, -6);
    }

    public static String getFirstDayOfMonth() {
        return getFirstDayOfMonth(getCurrentDateStr(), 0);
    }

    public static String getLastDayOfMonth() {
        return getLastDayOfMonth(getCurrentDateStr(), 0);
    }

    /**
     * The first day of the month offset months away from the date's month.
     */
    public static String getFirstDayOfMonth(String dateStr, int offset) {
        Calendar calendar = parse(dateStr);
        // Day 1 is set before the month moves, so no day overflow has to be clamped: "2024-01-31"
        // with offset 1 gives "2024-02-01".
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        return format(calendar);
    }

    public static String getLastDayOfMonth(String dateStr, int offset) {
        Calendar calendar = parse(getFirstDayOfMonth(dateStr, offset));
        // Takes the last day from the month's own length: "2024-02-10" with offset 0 gives
        // "2024-02-29".
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar);
    }
}
