/*
 * Checks that each JsonHelper formatter and parser pair gets the same value back, for a date and
 * for the ActiveStatus enum, after passing through real JSON text.
 */
package com.cytevo.appbase.helper;

import static org.junit.Assert.assertEquals;

import com.cytevo.appbase.enumeration.ActiveStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The wire formats of the API models: ISO-8601 dates and enums by name or int value. */
@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {

    @Test
    public void dateRoundTripsAsIsoTextInUtc() throws Exception {
        Date date = new Date(1262888429190L);
        JSONObject json = new JSONObject().put("d", JsonHelper.format(date));
        assertEquals("2010-01-07T18:20:29.190+00:00", json.getString("d"));
        // Re-parsing the serialized JSON makes the date pass through text, not a Java object held
        // in memory.
        assertEquals(date, JsonHelper.parseDate(new JSONObject(json.toString()), "d"));
        // 20:20 at +02:00 is 18:20 UTC, so parseDate must apply the offset to return the same
        // instant.
        assertEquals(date, JsonHelper.parseDate(new JSONObject().put("d", "2010-01-07T20:20:29.190+02:00"), "d"));
    }

    @Test
    public void enumRoundTripsByName() throws Exception {
        // The enum is written to JSON text and parsed again before it is read.
        JSONObject json = new JSONObject(new JSONObject().put("s", JsonHelper.format(ActiveStatus.Inactive)).toString());
        assertEquals(ActiveStatus.Inactive, JsonHelper.parseEnum(json, "s", ActiveStatus.class));
    }

    @Test
    public void enumIsReadFromItsIntValue() throws Exception {
        // The number 1 must resolve to Inactive, as the name does.
        assertEquals(ActiveStatus.Inactive, JsonHelper.parseEnum(new JSONObject("{\"s\":1}"), "s", ActiveStatus.class));
    }
}
