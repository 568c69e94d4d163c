package com.velmedex.project.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers.
 */
public class Timeutils {

    private Timeutils() {
    }

    /**
     * Milliseconds since the epoch of date read with pattern (local time zone), e.g.
     * ("2018-01-02", "yyyy-MM-dd"); 0 when the text does not parse.
     */
    public static long getStringToDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return 0;
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException | IllegalArgumentException e) {
            return 0;
        }
    }
}
