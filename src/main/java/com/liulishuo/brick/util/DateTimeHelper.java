package com.liulishuo.brick.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Times as the app's server uses them: epoch seconds.
 */
public class DateTimeHelper {

    public static long getTimestampMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return getTimestampMillis() / 1000;
    }

    public static long getCurrentTime() {
        return now();
    }

    public static long getCurrentTimestamp() {
        return now();
    }

    public static Calendar toCalendar(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    public static String format(Calendar calendar, SimpleDateFormat format) {
        return format.format(calendar.getTime());
    }
}
