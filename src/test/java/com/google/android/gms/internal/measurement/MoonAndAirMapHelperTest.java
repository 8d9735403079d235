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
public class MoonAndAirMapHelperTest {

    @Test
    public void moonPhaseForDates() {
        MoonAndAirMapHelper moon = new MoonAndAirMapHelper();
        // 2024-01-11 12:00 UTC new moon, 2024-01-25 17:54 UTC full moon, 2024-02-02 23:18 UTC last quarter
        assertEquals(1, MoonAndAirMapHelper.phaseOf(moon.lunarDay(1704974400000L, null)));
        assertEquals(15, moon.lunarDay(1706205240000L, null));
        assertEquals(5, MoonAndAirMapHelper.phaseOf(moon.lunarDay(1706205240000L, null)));
        assertEquals(7, MoonAndAirMapHelper.phaseOf(moon.lunarDay(1706915880000L, null)));
        assertEquals(0, MoonAndAirMapHelper.phaseOf(0));
        // A zone's wall-clock time gives the same day as its instant.
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        assertEquals(moon.lunarDay(1706915880000L, null), moon.lunarDay(MoonAndAirMapHelper.toWallClock(1706915880000L, tokyo), tokyo));
    }

    @Test
    public void aqiMapModeIsStored() {
        MoonAndAirMapHelper.contextRef = new WeakReference<Context>(RuntimeEnvironment.getApplication());
        assertEquals(0, MoonAndAirMapHelper.getAirMapValueMode());
        MoonAndAirMapHelper.setAirMapValueMode(1);
        assertEquals(1, MoonAndAirMapHelper.getAirMapValueMode());
    }
}
