package com.fenvaro.jpweatherinfo.bean;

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
        return info;
    }
}
