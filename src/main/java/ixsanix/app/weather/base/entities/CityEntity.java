/*
 * Holds one city as public fields and passes it between screens as a Parcelable. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them, and CREATOR
 * builds instances from a parcel. Many getters are aliases over the same few fields. getTimeZone
 * derives a zone from the stored name or, when the name is null, from the numeric offset.
 */
package ixsanix.app.weather.base.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

/**
 * A city of the older screens' city list, with the columns of the CityEntity table that
 * app.updates.CityDbHelper creates.
 */
public class CityEntity implements Parcelable {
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

    /**
     * These getters are aliases: getId and getCityId return cityId, getCityName and getName the
     * localized name, and getLat and getLatitude the latitude. isLocated, isLocatedCity,
     * isLocationCity and isCurrentLocation all return the one flag.
     */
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
    /**
     * setOrder writes sort and is the only setter method here.
     */
    public void setOrder(int order) { this.sort = order; }

    /** The zone by name; a zone at the stored offset when the name is unknown. */
    public TimeZone getTimeZone() {
        // A non-null name always wins over the offset. TimeZone.getTimeZone returns GMT, not null,
        // for a name it does not know, so the offset branch runs only when the name is null.
        if (timezoneName != null) {
            return TimeZone.getTimeZone(timezoneName);
        }
        // The offset is in hours and becomes whole minutes by rounding: 5.5 gives 330 and -3.5
        // gives -210.
        int minutes = (int) Math.round(timezoneGmtOffset * 60);
        // The hours keep their sign and the minutes use the absolute remainder, so 330 formats as
        // GMT+05:30 and -210 as GMT-03:30.
        return TimeZone.getTimeZone(String.format(java.util.Locale.US, "GMT%+03d:%02d", minutes / 60, Math.abs(minutes % 60)));
    }

    /**
     * Leaves every field at its default, so callers fill the fields themselves.
     */
    public CityEntity() {
    }

    /** The older screens hand a city to the AQI page in a bundle. */
    protected CityEntity(Parcel in) {
        // Each read must match writeToParcel in order and type. A field added, removed or moved on
        // one side only shifts every later read.
        cityId = in.readInt();
        // Booleans travel as ints written as 1 or 0, and any non-zero int reads back as true.
        isLocatedCity = in.readInt() != 0;
        isCityPlaceHolder = in.readInt() != 0;
        sort = in.readInt();
        lastUpdateTime = in.readLong();
        lastUpdateCurrentWeatherTime = in.readLong();
        lastUpdateDailyWeatherTime = in.readLong();
        lastUpdateHourlyWeatherTime = in.readLong();
        lastUpdateAlertInfoTime = in.readLong();
        lastUpdateCloudMapTime = in.readLong();
        lastUpdateLifeIndexInfoTime = in.readLong();
        // readString gives back null wherever writeString wrote null, so null names survive the
        // round trip.
        dataLang = in.readString();
        cityKey = in.readString();
        cityLocalizedName = in.readString();
        cityEnglishName = in.readString();
        cityLatitude = in.readDouble();
        cityLongitude = in.readDouble();
        regionId = in.readString();
        regionLocalizedName = in.readString();
        regionEnglishName = in.readString();
        countryId = in.readString();
        countryLocalizedName = in.readString();
        countryEnglishName = in.readString();
        adminId = in.readString();
        adminLocalizedName = in.readString();
        adminEnglishName = in.readString();
        timezoneCode = in.readString();
        timezoneName = in.readString();
        timezoneGmtOffset = in.readDouble();
        timezoneIsDaylightSaving = in.readInt() != 0;
        timezoneNextOffsetChange = in.readString();
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them, and flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cityId);
        dest.writeInt(isLocatedCity ? 1 : 0);
        dest.writeInt(isCityPlaceHolder ? 1 : 0);
        dest.writeInt(sort);
        dest.writeLong(lastUpdateTime);
        dest.writeLong(lastUpdateCurrentWeatherTime);
        dest.writeLong(lastUpdateDailyWeatherTime);
        dest.writeLong(lastUpdateHourlyWeatherTime);
        dest.writeLong(lastUpdateAlertInfoTime);
        dest.writeLong(lastUpdateCloudMapTime);
        dest.writeLong(lastUpdateLifeIndexInfoTime);
        dest.writeString(dataLang);
        dest.writeString(cityKey);
        dest.writeString(cityLocalizedName);
        dest.writeString(cityEnglishName);
        dest.writeDouble(cityLatitude);
        dest.writeDouble(cityLongitude);
        dest.writeString(regionId);
        dest.writeString(regionLocalizedName);
        dest.writeString(regionEnglishName);
        dest.writeString(countryId);
        dest.writeString(countryLocalizedName);
        dest.writeString(countryEnglishName);
        dest.writeString(adminId);
        dest.writeString(adminLocalizedName);
        dest.writeString(adminEnglishName);
        dest.writeString(timezoneCode);
        dest.writeString(timezoneName);
        dest.writeDouble(timezoneGmtOffset);
        dest.writeInt(timezoneIsDaylightSaving ? 1 : 0);
        dest.writeString(timezoneNextOffsetChange);
    }

    /**
     * Only numbers and strings are written, with no file descriptors, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform's Parcelable machinery finds this field by the name CREATOR to rebuild
     * instances. newArray only allocates, leaving every entry null.
     */
    public static final Creator<CityEntity> CREATOR = new Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel in) {
            return new CityEntity(in);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}
