package com.galrinex.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time conversions for the rush countdowns, all in seconds.
 */
public class TimeConverter {

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as epoch seconds.
     */
    public static long dateToSeconds(String date) {
        try {
            // Locale.CHINA sets only the locale. The time zone is the device's, so the same text
            // yields different seconds in different zones.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime() / 1000L;
        } catch (ParseException e) {
            // Unparseable text becomes an unchecked exception whose message is that text.
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * A round length, given in hours, as seconds.
     */
    public static long sortToSeconds(String qiangSort) {
        // "2" gives 7200. Text that is not a whole number throws NumberFormatException.
        return Long.parseLong(qiangSort.trim()) * 3600L;
    }
}
