/*
 * Checks that by the time a test runs, the application's start has been counted once in the stored
 * start count.
 */
package com.telratix.pokemongui.Control;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start count in pokemongui.pref. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theApplicationCountsItsStart() {
        // Exactly one is expected because nothing in the test starts the application again.
        assertEquals(1, AppPreferences.getStartCount(context));
    }
}
