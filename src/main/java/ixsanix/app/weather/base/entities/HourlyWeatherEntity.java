/*
 * Holds one forecast hour as public fields, each with a plain getter, plus alias getters that
 * return the same fields under other names. Parceling uses Java serialization: writeToParcel
 * stores the whole object with writeSerializable, and CREATOR restores it with readSerializable
 * and a cast. New primitive or String fields travel without extra parcel code. Both the Parcelable
 * and the Serializable route carry the same data.
 */
package ixsanix.app.weather.base.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One hour of the older screens' hourly forecast. Times are in milliseconds.
 */
public class HourlyWeatherEntity implements Parcelable, Serializable {
    /** An hour travels to its page as one serialized value. */
    public static final Creator<HourlyWeatherEntity> CREATOR = new Creator<HourlyWeatherEntity>() {
        @Override
        public HourlyWeatherEntity createFromParcel(Parcel in) {
            // The cast expects exactly what writeToParcel stored at this parcel position; any
            // other value fails here.
            return (HourlyWeatherEntity) in.readSerializable();
        }

        @Override
        public HourlyWeatherEntity[] newArray(int size) {
            return new HourlyWeatherEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One serialized value carries every field, so the reading side must use readSerializable.
        dest.writeSerializable(this);
    }

    public int id;
    public int cityId;
    public long timeMillis;
    /**
     * Read by three getters: isDaytime, isDay and isLight.
     */
    public boolean daytime;
    public double temperature;
    public double realFeelTemperature;
    public double wetBulbTemperature;
    public double dewPoint;
    public double maxTemperature;
    public double minTemperature;
    public int weatherCode;
    public int icon;
    public String description;
    public String summary;
    public double humidity;
    public double cloudCover;
    public double ceiling;
    public double visibility;
    public double rainProbability;
    public double snowProbability;
    public double iceProbability;
    public double precipitation;
    public double rainAmount;
    public double snowAmount;
    public double iceAmount;
    public double windSpeed;
    public double windGust;
    /**
     * The wind direction is kept twice: as a degree value here and as text in windDirection.
     * Nothing in this class derives one from the other.
     */
    public int windDirectionDegree;
    public String windDirection;
    public int uvIndex;
    public String uvIndexText;
    public int level;

    public int getId() { return id; }
    public int getCityId() { return cityId; }
    public long getTimeMillis() { return timeMillis; }
    public boolean isDaytime() { return daytime; }
    public double getTemperature() { return temperature; }
    public double getRealFeelTemperature() { return realFeelTemperature; }
    public double getWetBulbTemperature() { return wetBulbTemperature; }
    public double getDewPoint() { return dewPoint; }
    public double getMaxTemperature() { return maxTemperature; }
    public double getMinTemperature() { return minTemperature; }
    public int getWeatherCode() { return weatherCode; }
    public int getIcon() { return icon; }
    public String getDescription() { return description; }
    public String getSummary() { return summary; }
    public double getHumidity() { return humidity; }
    public double getCloudCover() { return cloudCover; }
    public double getCeiling() { return ceiling; }
    public double getVisibility() { return visibility; }
    public double getRainProbability() { return rainProbability; }
    public double getSnowProbability() { return snowProbability; }
    public double getIceProbability() { return iceProbability; }
    public double getPrecipitation() { return precipitation; }
    public double getRainAmount() { return rainAmount; }
    public double getSnowAmount() { return snowAmount; }
    public double getIceAmount() { return iceAmount; }
    public double getWindSpeed() { return windSpeed; }
    public double getWindGust() { return windGust; }
    public int getWindDirectionDegree() { return windDirectionDegree; }
    public String getWindDirection() { return windDirection; }
    public int getUvIndex() { return uvIndex; }
    public String getUvIndexText() { return uvIndexText; }
    public int getLevel() { return level; }
    /**
     * The getters from here on are aliases. Each returns a field that already has its own getter
     * above, e.g. getTime returns timeMillis.
     */
    public long getTime() { return timeMillis; }
    public double getCurrentTemperature() { return temperature; }
    public boolean isDay() { return daytime; }
    public boolean isLight() { return daytime; }
    public int getIconId() { return icon; }
    public String getWeatherDescription() { return description; }
    /**
     * Returns rainProbability; snow and ice probabilities have only their own getters.
     */
    public double getPrecipitationProbability() { return rainProbability; }
    public int getWindDirectionDegrees() { return windDirectionDegree; }
    public String getWindDirectionText() { return windDirection; }
    public double getWindGustSpeed() { return windGust; }
    /**
     * Returns the UV text, not the numeric uvIndex.
     */
    public String getUvIntensity() { return uvIndexText; }
}
