/*
 * Builds a place record by resolving an epoch-millisecond time in the given zone into calendar
 * fields once, at creation. The fields are public, so changing localTime or mTimeZone later leaves
 * the D_ fields stale.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.Calendar;
import java.util.TimeZone;

/** A place and the time shown for it, with that time's local date fields. */
public final class CityInfo {
    public double mLatitude;
    public double mLongitude;
    public TimeZone mTimeZone;
    public long localTime;
    public int D_YEAR;
    public int D_MONTH;
    public int D_DAY;
    public int D_HOUR;
    public int D_MIN;

    public static CityInfo createCityInfo(double latitude, double longitude, long time, TimeZone timeZone) {
        CityInfo info = new CityInfo();
        info.mLatitude = latitude;
        info.mLongitude = longitude;
        info.localTime = time;
        info.mTimeZone = timeZone;
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        info.D_YEAR = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so the +1 gives 1 to 12: January reads 1.
        info.D_MONTH = calendar.get(Calendar.MONTH) + 1;
        info.D_DAY = calendar.get(Calendar.DAY_OF_MONTH);
        info.D_HOUR = calendar.get(Calendar.HOUR_OF_DAY);
        info.D_MIN = calendar.get(Calendar.MINUTE);
        return info;
    }
}
