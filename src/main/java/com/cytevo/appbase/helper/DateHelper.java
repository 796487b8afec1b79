/*
 * Static date utilities: epoch conversions, formatting in the US locale, tolerant parsing and
 * calendar arithmetic in the device's time zone. formatDate writes DEFAULT_FORMAT, which parseDate
 * tries first, so its output parses back. A new SimpleDateFormat is built on each call because
 * that class is not thread-safe.
 */
package com.cytevo.appbase.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions: epoch milliseconds, text formats and date arithmetic.
 */
public final class DateHelper {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Tried in order and the first that parses wins; the patterns without a zone read the text in
     * the device's default time zone.
     */
    private static final String[] PARSE_FORMATS = {DEFAULT_FORMAT, "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd"};

    private DateHelper() {
    }

    public static long dateToEpoch(Date date) {
        return date.getTime();
    }

    public static Date epochToDate(long epochMillis) {
        return new Date(epochMillis);
    }

    public static Date epochStringToDate(String epochMillis) {
        return epochMillis == null ? null : new Date(Long.parseLong(epochMillis.trim()));
    }

    public static String formatDate(Date date) {
        return formatDate(date, DEFAULT_FORMAT);
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Reads epoch milliseconds, the formatDate text or Date.toString(); null for null.
     */
    public static Date parseDate(String text) throws ParseException {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        // Nine or more digits, optionally negative, are taken as epoch milliseconds, so
        // "123456789" becomes 123456789 ms. Text with separators goes on to the patterns.
        if (value.matches("-?\\d{9,}")) {
            return new Date(Long.parseLong(value));
        }
        for (String pattern : PARSE_FORMATS) {
            try {
                // parse reads from the start and may stop before the end, so text with extra
                // trailing characters can still match an earlier pattern.
                return new SimpleDateFormat(pattern, Locale.US).parse(value);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new ParseException("Unparseable date: " + text, 0);
    }

    public static Date getDatePlusDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date getDatePlusSeconds(Date date, int seconds) {
        return add(date, Calendar.SECOND, seconds);
    }

    /**
     * Calendar.add carries into larger fields, so adding 2 days to the 30th of a 31-day month
     * gives the 1st of the next.
     */
    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
