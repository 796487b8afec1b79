package com.cytevo.appbase.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** App settings and user values: read back as written, defaults when absent, kept in separate files. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void valueIsReadBackAndDefaultsWhenAbsent() {
        PreferencesHelper.setPreferences(context, "etag", "e1");
        assertEquals("e1", PreferencesHelper.getPreferences(context, "etag", "none"));
        PreferencesHelper.removePreferences(context, "etag");
        assertEquals("none", PreferencesHelper.getPreferences(context, "etag", "none"));
    }

    @Test
    public void dateIsReadBackAndNullMeansNever() {
        Date date = new Date(1262888429190L);
        PreferencesHelper.setPreferences(context, "last", date);
        assertEquals(date, PreferencesHelper.getPreferences(context, "last", (Date) null));
        PreferencesHelper.setPreferences(context, "last", (Date) null);
        assertEquals(0L, PreferencesHelper.getPreferences(context, "last", (Date) null).getTime());
    }

    @Test
    public void userValuesAreKeptApartFromAppSettings() {
        PreferencesHelper.setPreferences(context, "username", "app");
        UserPreferencesHelper.setUsername(context, "ash");
        assertEquals("ash", UserPreferencesHelper.getUsername(context));
        assertEquals("app", PreferencesHelper.getPreferences(context, "username", "none"));
    }
}
