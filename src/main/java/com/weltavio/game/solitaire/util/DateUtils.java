/*
 * Turns timestamps into yyyyMMdd numbers and counts whole days between two such day strings. Both
 * use the device's default time zone.
 */
package com.weltavio.game.solitaire.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar days as numbers of the form yyyyMMdd, in local time.
 */
public class DateUtils {
    public static long getDayNumber(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar months start at 0, hence the +1. Month index 2 and day 5 add 300 + 5 = 305 to
        // the year times 10000.
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole days from day to laterDay. Day "0" (never) is longer ago than any day.
     */
    public static long daysBetween(String laterDay, String day) throws ParseException {
        if ("0".equals(day)) {
            return Long.MAX_VALUE;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // parse throws ParseException for text that is not in yyyyMMdd form, and that exception
        // reaches the caller.
        long millis = format.parse(laterDay).getTime() - format.parse(day).getTime();
        // Rounded, so a day that is 23 or 25 hours long across a clock change still counts as one.
        return Math.round(millis / 86400000.0);
    }
}
