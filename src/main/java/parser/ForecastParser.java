/*
 * Maps AccuWeather daily, hourly, city, alert, life-index and cloud-map answers, and WeatherBit
 * daily and hourly answers, onto the app's models. Each forecast parser fills the item's fields
 * and keyed values first. Hours then end with setStdCode and days with fillHalves, which replace
 * the source weather code with the app's standard code and set icons. OpenWeatherParser calls the
 * same two helpers. Icons are set only while WeatherDataApi.application is non-null, and a null
 * answer gives null rather than an empty list.
 */
package parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.updates.WeatherDataApi;
import app.util2.WeatherCodeMapper;
import com.fenvaro.weather.utils.UITool;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._AccuValue;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._AccuWind;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;
import model.AlertItem;
import model.CityItem;
import model.CloudMapData;
import model.DailyForecast;
import model.HealthIndexItem;
import model.HourlyForecast;

/**
 * Turns AccuWeather and WeatherBit answers into forecasts and cities. Answers give times in
 * seconds; the forecasts hold milliseconds. The value keys are those of OpenWeatherParser.
 */
public final class ForecastParser {
    private ForecastParser() {
    }

    /**
     * A missing value reads as 0, so absent rain or temperature looks the same as a real zero
     * reading.
     */
    static double value(_AccuValue v) {
        return v == null ? 0 : v.Value;
    }

    /**
     * The speed is stored even without a direction, and as 0 when Speed is missing; the direction
     * key is written only when Direction is present. Callers choose the keys: days pass 14 and 13,
     * hours pass 13 and 15.
     */
    static void putWind(model.ForecastItem item, _AccuWind wind, int directionKey, int speedKey) {
        if (wind != null) {
            if (wind.Direction != null) {
                item.putValue(directionKey, wind.Direction.Degrees);
            }
            item.putValue(speedKey, value(wind.Speed));
        }
    }

    /**
     * Turns the item's source code into the app's standard code, for the day or the night, and
     * gives the item the app's icon for it.
     */
    static void setStdCode(model.ForecastItem item, boolean day) {
        // Replaces the source code in place, so it must run after weatherCode (and, for hours,
        // isDay) is set; the item's source code is gone afterwards.
        item.weatherCode = WeatherCodeMapper.toStdCode(item.weatherCode, day);
        if (WeatherDataApi.application != null) {
            item.iconRes = WeatherDataApi.application.getWeatherIconNameFenvaroStd(item.weatherCode);
        }
    }

    /**
     * Makes the day's weather and values its day half, with the app's codes and icons for both
     * halves. A source with one forecast for the whole day (hasNight false) gives the night half the
     * same weather.
     */
    public static void fillHalves(DailyForecast item) {
        // The night's source code is read before setStdCode replaces weatherCode, so both halves
        // are mapped from source codes.
        int night = item.hasNight ? item.nightWeatherCode : item.weatherCode;
        setStdCode(item, true);
        item.dayWeatherCode = item.weatherCode;
        item.nightWeatherCode = WeatherCodeMapper.toStdCode(night, false);
        item.dayDesc = item.description;
        // Clearing first means a second call does not double the day values. The copy follows the
        // index order in which values holds its keys.
        item.dayForecastValues.clear();
        for (int i = 0; i < item.values.size(); i++) {
            item.dayForecastValues.add(item.values.valueAt(i));
        }
        // A source with night data keeps the nightDesc its caller set.
        if (!item.hasNight) {
            item.nightDesc = item.description;
        }
        // dayIconRes copies the icon that setStdCode set just above.
        if (WeatherDataApi.application != null) {
            item.dayIconRes = item.iconRes;
            item.nightIconRes = WeatherDataApi.application.getWeatherIconNameFenvaroStd(item.nightWeatherCode);
        }
    }

    /** The first count days of daily10.json, or null for a null answer. */
    public static ArrayList<DailyForecast> parseDaily(_Json10DayWeatherBean bean, int count, long updateTime) {
        if (bean == null || bean.DailyForecasts == null) {
            return null;
        }
        ArrayList<DailyForecast> list = new ArrayList<>();
        for (_Json10DayWeatherBean.ODailyForecastsItem d : bean.DailyForecasts) {
            // Null days are skipped without counting. Once count days are kept, the loop runs on
            // but adds nothing; count 5 over 10 days keeps the first five non-null days.
            if (d == null || list.size() >= count) {
                continue;
            }
            DailyForecast item = new DailyForecast();
            item.updateTime = updateTime;
            // Epoch seconds to milliseconds; multiplying by 1000L does the arithmetic in long.
            item.time = d.EpochDate * 1000L;
            if (d.Sun != null) {
                item.sunrise = d.Sun.EpochRise * 1000L;
                item.sunset = d.Sun.EpochSet * 1000L;
            }
            if (d.Moon != null) {
                item.moonrise = d.Moon.EpochRise * 1000L;
                item.moonset = d.Moon.EpochSet * 1000L;
            }
            if (d.Temperature != null) {
                item.maxTemp = value(d.Temperature.Maximum);
                item.minTemp = value(d.Temperature.Minimum);
            }
            if (d.RealFeelTemperature != null) {
                // Only the daytime maximum feels-like goes under key 10.
                item.putValue(10, value(d.RealFeelTemperature.Maximum));
            }
            if (d.Day != null) {
                item.weatherCode = d.Day.Icon;
                item.description = d.Day.IconPhrase;
                item.dayLongDesc = d.Day.LongPhrase;
                // precipitationProb and key 26 carry the same daytime chance.
                item.precipitationProb = d.Day.PrecipitationProbability;
                item.putValue(25, value(d.Day.Rain));
                item.putValue(26, d.Day.PrecipitationProbability);
                item.putValue(27, value(d.Day.Snow));
                item.putValue(28, d.Day.SnowProbability);
                // Days store wind direction under 14 and speed under 13.
                putWind(item, d.Day.Wind, 14, 13);
                if (d.Day.WindGust != null) {
                    item.putValue(16, value(d.Day.WindGust.Speed));
                }
            }
            if (d.Night != null) {
                // hasNight tells fillHalves to keep this night code instead of copying the day's.
                item.hasNight = true;
                item.nightWeatherCode = d.Night.Icon;
                item.nightDesc = d.Night.IconPhrase;
                item.nightLongDesc = d.Night.LongPhrase;
                item.nightPrecipProb = d.Night.PrecipitationProbability;
                // The night's values, under the day's keys.
                DailyForecast night = new DailyForecast();
                night.putValue(25, value(d.Night.Rain));
                night.putValue(26, d.Night.PrecipitationProbability);
                night.putValue(27, value(d.Night.Snow));
                night.putValue(28, d.Night.SnowProbability);
                putWind(night, d.Night.Wind, 14, 13);
                if (d.Night.WindGust != null) {
                    night.putValue(16, value(d.Night.WindGust.Speed));
                }
                // The temporary item only serves as a keyed store. Its values are appended by
                // index to nightForecastValues, which is not cleared here.
                for (int i = 0; i < night.values.size(); i++) {
                    item.nightForecastValues.add(night.values.valueAt(i));
                }
            }
            // Runs last, because it copies values and reads hasNight and the night code set above.
            fillHalves(item);
            list.add(item);
        }
        return list;
    }

    /** The first count hours of hourly72.json, or null for a null answer. */
    public static ArrayList<HourlyForecast> parseHourly(List<_JsonHourWeatherBean> beans, int count, long updateTime, TimeZone timeZone) {
        if (beans == null) {
            return null;
        }
        ArrayList<HourlyForecast> list = new ArrayList<>();
        for (_JsonHourWeatherBean h : beans) {
            // Same cap as parseDaily: null hours are skipped uncounted, and hours past count are
            // passed over.
            if (h == null || list.size() >= count) {
                continue;
            }
            HourlyForecast item = new HourlyForecast();
            item.updateTime = updateTime;
            item.time = h.EpochDateTime * 1000L;
            item.temperature = value(h.Temperature);
            item.feelsLike = value(h.RealFeelTemperature);
            // feelsLike is also stored under key 10 so it appears among the keyed values.
            item.putValue(10, item.feelsLike);
            item.weatherCode = h.WeatherIcon;
            item.description = h.IconPhrase;
            item.isDay = h.IsDaylight;
            // isDay is set just above because the mapping picks the day or night code from it.
            setStdCode(item, item.isDay);
            item.precipitationProb = h.PrecipitationProbability;
            item.putValue(12, value(h.DewPoint));
            // Hours store direction under 13 and speed under 15, unlike days.
            putWind(item, h.Wind, 13, 15);
            if (h.WindGust != null) {
                item.putValue(16, value(h.WindGust.Speed));
            }
            item.putValue(21, h.RelativeHumidity);
            // Visibility's Value is stored as given, with no unit conversion.
            if (h.Visibility != null) {
                item.putValue(22, h.Visibility.Value);
            }
            item.putValue(24, h.CloudCover);
            item.putValue(25, value(h.Rain));
            item.putValue(26, h.PrecipitationProbability);
            item.putValue(27, value(h.Snow));
            item.putValue(28, h.SnowProbability);
            item.putValue(32, h.UVIndex);
            list.add(item);
        }
        return list;
    }

    /** The city of an AccuWeather location answer, or null without one. */
    public static CityItem parseCity(_JsonCityBean bean) {
        // An empty or null Key means the answer has no usable location.
        if (bean == null || TextUtils.isEmpty(bean.Key)) {
            return null;
        }
        CityItem item = new CityItem();
        item.cityKey = bean.Key;
        item.name = bean.LocalizedName == null ? "" : bean.LocalizedName;
        // weatherKey falls back to the localized name when there is no English name.
        item.weatherKey = bean.EnglishName == null ? item.name : bean.EnglishName;
        if (bean.Country != null) {
            item.countryCode = bean.Country.ID == null ? "" : bean.Country.ID;
            // country and countryName share one string, empty when the localized name is missing.
            item.country = item.countryName = bean.Country.LocalizedName == null ? "" : bean.Country.LocalizedName;
        }
        if (bean.AdministrativeArea != null && bean.AdministrativeArea.LocalizedName != null) {
            item.adminArea = bean.AdministrativeArea.LocalizedName;
        }
        if (bean.TimeZone != null) {
            // A null zone name becomes GMT, and TimeZone.getTimeZone also gives GMT for an id it
            // does not know.
            item.timeZone = TimeZone.getTimeZone(bean.TimeZone.Name == null ? "GMT" : bean.TimeZone.Name);
            item.utcOffset = bean.TimeZone.GmtOffset;
        }
        if (bean.GeoPosition != null) {
            item.latitude = bean.GeoPosition.Latitude;
            item.longitude = bean.GeoPosition.Longitude;
        }
        return item;
    }

    /** WeatherBit's daily answer, or null for a null answer. */
    public static ArrayList<DailyForecast> parseWeatherBitDaily(_JsonDaily bean, int cityId, long updateTime) {
        if (bean == null || bean.data == null) {
            return null;
        }
        ArrayList<DailyForecast> list = new ArrayList<>();
        // There is no count cap here; every entry becomes a day.
        for (_JsonDaily._data d : bean.data) {
            DailyForecast item = new DailyForecast();
            item.cityId = cityId;
            item.updateTime = updateTime;
            item.time = d.ts * 1000L;
            item.sunrise = d.sunrise_ts * 1000L;
            item.sunset = d.sunset_ts * 1000L;
            item.maxTemp = d.max_temp;
            item.minTemp = d.min_temp;
            item.precipitationProb = d.pop;
            if (d.weather != null) {
                item.weatherCode = d.weather.code;
                item.description = d.weather.description;
            }
            item.putValue(10, d.app_temp);
            // WeatherBit gives wind in m/s, converted here to km/h. Key 13 is speed and 14 is
            // direction, as for AccuWeather days.
            item.putValue(13, OpenWeatherParser.kmh(d.wind_spd));
            item.putValue(14, d.wind_dir);
            item.putValue(21, d.rh);
            item.putValue(26, d.pop);
            item.putValue(32, d.uv);
            // hasNight is not set here, so fillHalves gives the night half the day's weather and
            // description.
            fillHalves(item);
            list.add(item);
        }
        return list;
    }

    /** WeatherBit's hourly answer, or null for a null answer. */
    public static ArrayList<HourlyForecast> parseWeatherBitHourly(_JsonHourly bean, int cityId, long updateTime) {
        if (bean == null || bean.data == null) {
            return null;
        }
        ArrayList<HourlyForecast> list = new ArrayList<>();
        for (_JsonHourly._data h : bean.data) {
            HourlyForecast item = new HourlyForecast();
            item.cityId = cityId;
            item.updateTime = updateTime;
            item.time = h.ts * 1000L;
            item.temperature = h.temp;
            item.feelsLike = h.app_temp;
            item.putValue(10, h.app_temp);
            item.precipitationProb = h.pop;
            // A pod of "d" marks daytime; any other value, null included, counts as night.
            item.isDay = "d".equals(h.pod);
            if (h.weather != null) {
                item.weatherCode = h.weather.code;
                item.description = h.weather.description;
            }
            setStdCode(item, item.isDay);
            item.putValue(13, h.wind_dir);
            // Hours keep the hourly key layout: direction under 13, speed under 15.
            item.putValue(15, OpenWeatherParser.kmh(h.wind_spd));
            item.putValue(21, h.rh);
            item.putValue(26, h.pop);
            item.putValue(32, h.uv);
            list.add(item);
        }
        return list;
    }

    /** At most count alerts, one for each alert area; null for a null answer. */
    public static ArrayList<AlertItem> parseAlerts(List<_JsonAlertBean> beans, int count, long updateTime) {
        if (beans == null) {
            return null;
        }
        ArrayList<AlertItem> list = new ArrayList<>();
        for (_JsonAlertBean bean : beans) {
            if (bean == null || bean.Area == null) {
                continue;
            }
            for (_JsonAlertBean.Area area : bean.Area) {
                // The cap is checked before each area, so the method can stop partway through an
                // alert. With count 3 and two alerts of two areas each, it returns both areas of
                // the first alert and the first area of the second.
                if (list.size() >= count) {
                    return list;
                }
                AlertItem item = new AlertItem();
                item.id = bean.AlertID;
                // Title, event and headline share the localized description, or an empty string
                // when Description is missing.
                item.title = item.event = item.headline = bean.Description == null ? "" : bean.Description.Localized;
                item.source = bean.Source;
                item.area = item.region = area.Name;
                item.summary = area.Summary;
                item.text = item.description = item.message = area.Text;
                item.startTime = area.EpochStartTime * 1000L;
                item.endTime = area.EpochEndTime * 1000L;
                // item.time is the file's update time, not the alert's start.
                item.time = updateTime;
                list.add(item);
            }
        }
        return list;
    }

    /** The life indices of the first days; null for a null answer. */
    public static ArrayList<HealthIndexItem> parseLifeIndex(List<_JsonIndicesBean> beans, int days, long updateTime) {
        if (beans == null) {
            return null;
        }
        ArrayList<HealthIndexItem> list = new ArrayList<>();
        // -1 means no start time has been seen yet; the first non-null entry sets it.
        long first = -1;
        for (_JsonIndicesBean bean : beans) {
            if (bean == null) {
                continue;
            }
            long time = bean.EpochDateTime * 1000L;
            if (first < 0) {
                first = time;
            }
            // The window covers days whole days from the first entry. With days 2, only entries
            // earlier than first + 172,800,000 ms are kept. 86400000L keeps the product long.
            if (time >= first + days * 86400000L) {
                continue;
            }
            HealthIndexItem item = new HealthIndexItem();
            item.id = bean.ID;
            item.iconRes = UITool.getActivityWeatherIcon(bean.ID);
            item.name = item.title = bean.Name;
            item.value = bean.Category;
            item.text = bean.Text;
            item.time = item.timeMillis = time;
            list.add(item);
        }
        return list;
    }

    /** The cloud frames, good for three hours from the file's time; null without frames. */
    public static CloudMapData parseCloudMap(_JsonCloudMapBean bean, String language, long updateTime) {
        if (bean == null || bean.Satellite == null || bean.Satellite.Images == null) {
            return null;
        }
        CloudMapData data = new CloudMapData();
        data.validFrom = updateTime;
        // Three hours is 10,800,000 ms.
        data.validUntil = updateTime + 3 * 60 * 60 * 1000L;
        for (_JsonCloudMapBean.Image image : bean.Satellite.Images) {
            // Frames without a URL are dropped. The result can have no frames and still be
            // non-null.
            if (image != null && image.Url != null) {
                CloudMapData.Image frame = new CloudMapData.Image();
                frame.url = image.Url;
                try {
                    // Instant.parse reads ISO-8601 instant text. A null or unreadable date throws
                    // a RuntimeException, and the frame then takes the file's time.
                    frame.time = java.time.Instant.parse(image.Date).toEpochMilli();
                } catch (RuntimeException e) {
                    frame.time = updateTime;
                }
                data.images.add(frame);
            }
        }
        return data;
    }
}
