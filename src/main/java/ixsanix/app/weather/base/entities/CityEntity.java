package ixsanix.app.weather.base.entities;

import java.util.TimeZone;

/**
 * A city of the older screens' city list, with the columns of the CityEntity table that
 * app.updates.CityDbHelper creates.
 */
public class CityEntity {
    public int cityId;
    public boolean isLocatedCity;
    public boolean isCityPlaceHolder;
    public int sort;
    public long lastUpdateTime;
    public long lastUpdateCurrentWeatherTime;
    public long lastUpdateDailyWeatherTime;
    public long lastUpdateHourlyWeatherTime;
    public long lastUpdateAlertInfoTime;
    public long lastUpdateCloudMapTime;
    public long lastUpdateLifeIndexInfoTime;
    public String dataLang;
    public String cityKey;
    public String cityLocalizedName;
    public String cityEnglishName;
    public double cityLatitude;
    public double cityLongitude;
    public String regionId;
    public String regionLocalizedName;
    public String regionEnglishName;
    public String countryId;
    public String countryLocalizedName;
    public String countryEnglishName;
    public String adminId;
    public String adminLocalizedName;
    public String adminEnglishName;
    public String timezoneCode;
    public String timezoneName;
    public double timezoneGmtOffset;
    public boolean timezoneIsDaylightSaving;
    public String timezoneNextOffsetChange;

    public int getId() { return cityId; }
    public int getCityId() { return cityId; }
    public String getCityKey() { return cityKey; }
    public String getCityName() { return cityLocalizedName; }
    public String getName() { return cityLocalizedName; }
    public String getRegionName() { return regionLocalizedName; }
    public String getCountryName() { return countryLocalizedName; }
    public double getLatitude() { return cityLatitude; }
    public double getLongitude() { return cityLongitude; }
    public double getLat() { return cityLatitude; }
    public double getLon() { return cityLongitude; }
    public boolean isLocated() { return isLocatedCity; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    /** When the located city was last placed: its last update. */
    public long getLocatedTime() { return lastUpdateTime; }
    public boolean isLocatedCity() { return isLocatedCity; }
    public boolean isLocationCity() { return isLocatedCity; }
    public boolean isCurrentLocation() { return isLocatedCity; }
    public void setOrder(int order) { this.sort = order; }

    /** The zone by name; a zone at the stored offset when the name is unknown. */
    public TimeZone getTimeZone() {
        if (timezoneName != null) {
            return TimeZone.getTimeZone(timezoneName);
        }
        int minutes = (int) Math.round(timezoneGmtOffset * 60);
        return TimeZone.getTimeZone(String.format(java.util.Locale.US, "GMT%+03d:%02d", minutes / 60, Math.abs(minutes % 60)));
    }
}
