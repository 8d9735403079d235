/*
 * Checks that PrefsUtils writes and reads typed values in the default shared preferences, and that
 * it rejects a null value or a null context without touching the stored entry.
 */
package com.fenvaro.weather.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void writtenValuesReadBackFromTheDefaultPreferences() {
        assertTrue(PrefsUtils.write(context, "unit", "metric"));
        assertTrue(PrefsUtils.write(context, "count", 3));
        assertEquals("metric", PrefsUtils.read(context, "unit", "imperial"));
        assertEquals(3, PrefsUtils.read(context, "count", 0));
        // A key never written returns the default passed in, here 7L.
        assertEquals(7L, PrefsUtils.read(context, "missing", 7L));
    }

    @Test
    public void nullValueIsRejectedAndLeavesTheKey() {
        PrefsUtils.write(context, "city", "Oslo");
        // Both rejected writes return false, and the earlier Oslo must still be read back.
        assertFalse(PrefsUtils.write(context, "city", (String) null));
        assertFalse(PrefsUtils.write(null, "city", "Bergen"));
        assertEquals("Oslo", PrefsUtils.read(context, "city", ""));
    }
}
