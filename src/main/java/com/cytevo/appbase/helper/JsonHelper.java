/*
 * Static helpers that the API models call one field at a time. format turns a Java value into
 * something a JSONObject can hold. The parse methods each read one key: the nullable and
 * reference-typed ones give null for a missing or null key, while the primitive ones throw.
 * parseDate and parseEnum try several encodings in turn and throw JSONException when none fits, so
 * a model's parse fails as a whole rather than storing a wrong value.
 */
package com.cytevo.appbase.helper;

import com.cytevo.appbase.enumeration.EnumValueBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the JSON values of the API models. Dates travel as ISO-8601 text
 * ("2010-01-07T18:20:29.190+00:00"), enums as their constant name; both are also read from numbers
 * (epoch milliseconds, EnumValueBase int values).
 */
public final class JsonHelper {

    /**
     * Written dates are always UTC, so the offset is literal text rather than a pattern letter;
     * format sets the UTC zone to make that true.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'+00:00'";
    /**
     * Tried in order and the first match wins. Example: "2010-01-07T18:20:29Z" becomes
     * "...+00:00", fails the first pattern for lack of milliseconds and matches the second.
     */
    private static final String[] PARSE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    private JsonHelper() {
    }

    public static boolean hasKey(JSONObject json, String key) {
        // A null object counts as having no key, so an optional nested object can be probed
        // without a separate null check.
        return json != null && json.has(key);
    }

    /**
     * Valid means the text parses as an object or as an array; a bare scalar such as "5" is
     * rejected.
     */
    public static boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException notObject) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException notArray) {
                return false;
            }
        }
    }

    public static Object format(Object value) {
        // JSONObject.NULL keeps the key with a JSON null, whereas putting a Java null removes the
        // key.
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Date) {
            // A new formatter on each call, because SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format((Date) value);
        }
        if (value instanceof Enum) {
            // Enums are written by name, not by their EnumValueBase int; parseEnum reads both
            // forms.
            return ((Enum<?>) value).name();
        }
        return value;
    }

    public static String parseString(JSONObject json, String key) throws JSONException {
        // isNull is true for a missing key as well as a JSON null, so both give null without
        // throwing.
        return json.isNull(key) ? null : json.getString(key);
    }

    public static int parseInt(JSONObject json, String key) throws JSONException {
        // Throws JSONException when the key is missing or null; parseNullableInt is the form for
        // optional fields.
        return json.getInt(key);
    }

    public static long parseLong(JSONObject json, String key) throws JSONException {
        return json.getLong(key);
    }

    public static double parseDouble(JSONObject json, String key) throws JSONException {
        return json.getDouble(key);
    }

    public static boolean parseBoolean(JSONObject json, String key) throws JSONException {
        return json.getBoolean(key);
    }

    public static Integer parseNullableInt(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getInt(key);
    }

    public static Long parseNullableLong(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getLong(key);
    }

    public static Float parseNullableFloat(JSONObject json, String key) throws JSONException {
        // Narrowed from double, so precision beyond a float is lost.
        return json.isNull(key) ? null : (float) json.getDouble(key);
    }

    public static Boolean parseNullableBoolean(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getBoolean(key);
    }

    public static Date parseDate(JSONObject json, String key) throws JSONException {
        if (json.isNull(key)) {
            return null;
        }
        Object value = json.get(key);
        if (value instanceof Number) {
            // A number is epoch milliseconds, e.g. 0 is 1970-01-01T00:00:00.000 UTC.
            return new Date(((Number) value).longValue());
        }
        // Only a trailing Z is rewritten, so the offset patterns see +00:00.
        String text = value.toString().replaceAll("Z$", "+00:00");
        for (String pattern : PARSE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new JSONException("Not a date at " + key + ": " + text);
    }

    /**
     * The constant named by the text (case ignored), or for a number the EnumValueBase constant
     * with that int value.
     */
    public static <T extends Enum<T>> T parseEnum(JSONObject json, String key, Class<T> type) throws JSONException {
        if (json.isNull(key)) {
            return null;
        }
        Object value = json.get(key);
        // A number matches only constants that implement EnumValueBase, compared after intValue(),
        // so 1.7 matches 1. Text matches names ignoring case, so "inactive" and 1 both give
        // ActiveStatus.Inactive.
        for (T constant : type.getEnumConstants()) {
            if (value instanceof Number) {
                if (constant instanceof EnumValueBase && ((EnumValueBase) constant).getIntValue() == ((Number) value).intValue()) {
                    return constant;
                }
            } else if (constant.name().equalsIgnoreCase(value.toString())) {
                return constant;
            }
        }
        // An unknown name or value throws; null is returned only for a JSON null.
        throw new JSONException("No " + type.getSimpleName() + " for " + key + ": " + value);
    }
}
