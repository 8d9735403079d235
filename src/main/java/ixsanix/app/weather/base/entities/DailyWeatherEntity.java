/*
 * Holds one forecast day as public fields: whole-day values first, then a day half (dayX) and a
 * night half (nightX). Each field has a plain getter, and several also have alias getters.
 * Parceling goes through Java serialization. writeToParcel writes the whole object with
 * writeSerializable, and CREATOR reads it back with readSerializable and a cast. Every field
 * therefore travels without a field-by-field list, and a new primitive or String field needs no
 * parcel code.
 */
package ixsanix.app.weather.base.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One day of the older screens' daily forecast. Times are in milliseconds.
 */
public class DailyWeatherEntity implements Parcelable, Serializable {
    /** A day travels to its page as one serialized value. */
    public static final Creator<DailyWeatherEntity> CREATOR = new Creator<DailyWeatherEntity>() {
        @Override
        public DailyWeatherEntity createFromParcel(Parcel in) {
            // The cast expects the value that writeToParcel stored at this parcel position. A
            // parcel written some other way fails here, either while reading or at the cast.
            return (DailyWeatherEntity) in.readSerializable();
        }

        @Override
        public DailyWeatherEntity[] newArray(int size) {
            return new DailyWeatherEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only serialized data and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the object as one serialized value. The read side must therefore use
        // readSerializable, not field-by-field reads.
        dest.writeSerializable(this);
    }

    public int id;
    public int cityId;
    public long timeMillis;
    /**
     * Kept next to timeMillis but set on its own; nothing in this class keeps the two consistent.
     */
    public String dateString;
    public long sunriseTime;
    public long sunsetTime;
    public long moonriseTime;
    public long moonsetTime;
    public double maxTemperature;
    public double minTemperature;
    public int weatherCode;
    public int icon;
    public double rainProbability;
    public double snowProbability;
    public double precipitation;
    public double windSpeed;
    /**
     * The whole-day wind has only this text direction, while each half also has a degree value.
     */
    public String windDirection;
    public int uvIndex;
    public String uvIndexText;
    /**
     * The day half has a real-feel value; the night half below has the same fields except for this
     * one.
     */
    public int dayWeatherCode;
    public int dayIcon;
    public String dayDesc;
    public String dayLongDesc;
    public double dayRainProbability;
    public double dayRainAmount;
    public double daySnowAmount;
    public double dayIceAmount;
    public double dayRealFeelTemp;
    public double dayWindSpeed;
    public double dayWindGust;
    public int dayWindDegree;
    public String dayWindDirection;
    /**
     * Mirrors the day fields for the night half, with no real-feel temperature.
     */
    public int nightWeatherCode;
    public int nightIcon;
    public String nightDesc;
    public String nightLongDesc;
    public double nightRainProbability;
    public double nightRainAmount;
    public double nightSnowAmount;
    public double nightIceAmount;
    public double nightWindSpeed;
    public double nightWindGust;
    public int nightWindDegree;
    public String nightWindDirection;

    public int getId() { return id; }
    public int getCityId() { return cityId; }
    public long getTimeMillis() { return timeMillis; }
    public String getDateString() { return dateString; }
    public long getSunriseTime() { return sunriseTime; }
    public long getSunsetTime() { return sunsetTime; }
    public long getMoonriseTime() { return moonriseTime; }
    public long getMoonsetTime() { return moonsetTime; }
    public double getMaxTemperature() { return maxTemperature; }
    public double getMinTemperature() { return minTemperature; }
    public int getWeatherCode() { return weatherCode; }
    public int getIcon() { return icon; }
    public double getRainProbability() { return rainProbability; }
    public double getSnowProbability() { return snowProbability; }
    public double getPrecipitation() { return precipitation; }
    public double getWindSpeed() { return windSpeed; }
    public String getWindDirection() { return windDirection; }
    public int getUvIndex() { return uvIndex; }
    public String getUvIndexText() { return uvIndexText; }
    public int getDayWeatherCode() { return dayWeatherCode; }
    public int getDayIcon() { return dayIcon; }
    public String getDayDesc() { return dayDesc; }
    public String getDayLongDesc() { return dayLongDesc; }
    public double getDayRainProbability() { return dayRainProbability; }
    public double getDayRainAmount() { return dayRainAmount; }
    public double getDaySnowAmount() { return daySnowAmount; }
    public double getDayIceAmount() { return dayIceAmount; }
    public double getDayRealFeelTemp() { return dayRealFeelTemp; }
    public double getDayWindSpeed() { return dayWindSpeed; }
    public double getDayWindGust() { return dayWindGust; }
    public int getDayWindDegree() { return dayWindDegree; }
    public String getDayWindDirection() { return dayWindDirection; }
    public int getNightWeatherCode() { return nightWeatherCode; }
    public int getNightIcon() { return nightIcon; }
    public String getNightDesc() { return nightDesc; }
    public String getNightLongDesc() { return nightLongDesc; }
    public double getNightRainProbability() { return nightRainProbability; }
    public double getNightRainAmount() { return nightRainAmount; }
    public double getNightSnowAmount() { return nightSnowAmount; }
    public double getNightIceAmount() { return nightIceAmount; }
    public double getNightWindSpeed() { return nightWindSpeed; }
    public double getNightWindGust() { return nightWindGust; }
    public int getNightWindDegree() { return nightWindDegree; }
    public String getNightWindDirection() { return nightWindDirection; }
    /**
     * These aliases return the same fields as the getters above. For example, getDate and
     * getTimeMillis both return timeMillis.
     */
    public long getDate() { return timeMillis; }
    public long getSunrise() { return sunriseTime; }
    public long getSunset() { return sunsetTime; }
    public long getMoonrise() { return moonriseTime; }
    public long getMoonset() { return moonsetTime; }
    public double getMaxTemp() { return maxTemperature; }
    public double getMinTemp() { return minTemperature; }
    /**
     * A second pair of aliases for the same max and min fields as getMaxTemp and getMinTemp.
     */
    public double getTempMax() { return maxTemperature; }
    public double getTempMin() { return minTemperature; }
    /**
     * Returns rainProbability, so snowProbability is reached only through getSnowProbability.
     */
    public double getPrecipitationProbability() { return rainProbability; }
}
