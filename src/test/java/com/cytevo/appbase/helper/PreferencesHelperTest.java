/*
 * Writes one key through both helpers and checks that each reads back its own value.
 */
package com.cytevo.appbase.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App settings and user values are kept in separate files. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {

    /**
     * Both helpers get the Robolectric application context, so any clash between their files would
     * show.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void userValuesAreKeptApartFromAppSettings() {
        PreferencesHelper.setPreferences(context, "username", "app");
        UserPreferencesHelper.setUsername(context, "ash");
        assertEquals("ash", UserPreferencesHelper.getUsername(context));
        // A "none" result would mean the user write removed the app setting; "ash" would mean it
        // overwrote it.
        assertEquals("app", PreferencesHelper.getPreferences(context, "username", "none"));
    }
}
