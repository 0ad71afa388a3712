/*
 * Formats and parses dates with a new SimpleDateFormat per call under Locale.US, so month and day
 * names stay English whatever the device language.
 */
package com.calsalia.viet.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        return formatter.format(date);
    }

    public static Date parseDate(String input, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        // A string that does not match the pattern prints its stack trace and yields null.
        Date date = null;
        try {
            date = formatter.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
