package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's moon phase for a date, and the AQI map mode it stores. */
@RunWith(RobolectricTestRunner.class)
public class J2_2Test {

    @Test
    public void moonPhaseForDates() {
        J2_2 moon = new J2_2();
        // 2024-01-11 12:00 UTC new moon, 2024-01-25 17:54 UTC full moon, 2024-02-02 23:18 UTC last quarter
        assertEquals(1, J2_2.k(moon.g(1704974400000L, null)));
        assertEquals(15, moon.g(1706205240000L, null));
        assertEquals(5, J2_2.k(moon.g(1706205240000L, null)));
        assertEquals(7, J2_2.k(moon.g(1706915880000L, null)));
        assertEquals(0, J2_2.k(0));
        // A zone's wall-clock time gives the same day as its instant.
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        assertEquals(moon.g(1706915880000L, null), moon.g(J2_2.c(1706915880000L, tokyo), tokyo));
    }

    @Test
    public void aqiMapModeIsStored() {
        J2_2.D = new WeakReference<Context>(RuntimeEnvironment.getApplication());
        assertEquals(0, J2_2.h());
        J2_2.p(1);
        assertEquals(1, J2_2.h());
    }
}
