/*
 * Maps OpenWeather's one-call, hourly and daily answers onto the app's forecast models, using
 * ForecastParser's setStdCode and fillHalves for codes and icons. Each item gets its fields and
 * then keyed values. Along the way, seconds become milliseconds, m/s becomes km/h, and the 0-to-1
 * precipitation chance becomes a percentage. In the one-call answer, whether an hour is day or
 * night is decided from the sunrise and sunset times in the same answer's daily list.
 */
package parser;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import common.ResultPair;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._weather;
import model.DailyForecast;
import model.ForecastItem;
import model.HourlyForecast;

/**
 * Turns OpenWeather answers into forecasts. Times in the answers are in seconds; the forecasts
 * hold milliseconds, and wind in km/h. Value keys: 10 feels-like (a day's: by day), 12 dew point, 13 and 14 wind speed and
 * direction (hourly: 13 direction, 15 speed), 16 gust, 21 humidity, 25 rain, 26 precipitation
 * chance, 27 snow, 28 snow chance (the precipitation chance of an hour or day with snow), 32 UV.
 */
public final class OpenWeatherParser {
    private OpenWeatherParser() {
    }

    /**
     * Only the first weather entry is used. A null or empty list, or a null first entry, leaves
     * the code and description unchanged.
     */
    static void setWeather(ForecastItem item, List<_weather> weather) {
        if (weather != null && !weather.isEmpty() && weather.get(0) != null) {
            item.weatherCode = weather.get(0).id;
            item.description = weather.get(0).description;
        }
    }

    /** A wind speed in metres a second, as OpenWeather and WeatherBit give it, in km/h to a tenth. */
    public static double kmh(double metresPerSecond) {
        // Multiplying by 36 gives tenths of km/h, which are rounded and divided back. For example,
        // 5 m/s is 180 tenths, or 18.0 km/h; 3.33 m/s is 119.88, rounded to 120, or 12.0 km/h.
        return Math.round(metresPerSecond * 36) / 10.0;
    }

    /** True when the time (seconds) falls between a day's sunrise and sunset. */
    static boolean isDaylight(long time, List<_JsonOneCall._daily> days) {
        if (days != null) {
            for (_JsonOneCall._daily day : days) {
                // Sunrise counts as day and sunset as night, both in seconds like time. Any day in
                // the list may match; with no days at all, the hour counts as night.
                if (day != null && day.sunrise <= time && time < day.sunset) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The one-call answer's hourly and daily lists; both parts are null for a null answer. */
    public static ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> parseOneCall(_JsonOneCall json, int cityId, long updateTime, TimeZone timeZone) {
        if (json == null) {
            // A null answer gives a pair of nulls, while a missing hourly or daily list gives an
            // empty list in its place.
            return new ResultPair<>(null, null);
        }
        ArrayList<HourlyForecast> hourly = new ArrayList<>();
        if (json.hourly != null) {
            for (_JsonOneCall._hourly h : json.hourly) {
                HourlyForecast item = new HourlyForecast();
                item.cityId = cityId;
                item.updateTime = updateTime;
                item.time = h.dt * 1000L;
                item.temperature = h.temp;
                item.feelsLike = h.feels_like;
                item.putValue(10, h.feels_like);
                item.isDay = isDaylight(h.dt, json.daily);
                // pop is a 0-to-1 fraction: 0.35 becomes 35 here, and Math.round makes key 26 the
                // whole number 35.
                item.precipitationProb = h.pop * 100;
                setWeather(item, h.weather);
                // Must follow setWeather and isDay, since it maps the code just set using the day
                // flag.
                ForecastParser.setStdCode(item, item.isDay);
                item.putValue(12, h.dew_point);
                item.putValue(13, h.wind_deg);
                item.putValue(15, kmh(h.wind_speed));
                item.putValue(16, kmh(h.wind_gust));
                item.putValue(21, h.humidity);
                // OpenWeather reports visibility in metres; dividing by 1000 gives kilometres.
                item.putValue(22, h.visibility / 1000);
                item.putValue(24, h.clouds);
                item.putValue(25, h.rain == null ? 0 : h.rain._1h);
                item.putValue(26, Math.round(h.pop * 100));
                item.putValue(27, h.snow == null ? 0 : h.snow._1h);
                // The snow chance copies the precipitation chance, and is 0 when the hour has no
                // snow block.
                item.putValue(28, h.snow == null ? 0 : Math.round(h.pop * 100));
                item.putValue(32, h.uvi);
                hourly.add(item);
            }
        }
        ArrayList<DailyForecast> daily = new ArrayList<>();
        if (json.daily != null) {
            for (_JsonOneCall._daily d : json.daily) {
                DailyForecast item = new DailyForecast();
                item.cityId = cityId;
                item.updateTime = updateTime;
                item.time = d.dt * 1000L;
                item.sunrise = d.sunrise * 1000L;
                item.sunset = d.sunset * 1000L;
                item.moonrise = d.moonrise * 1000L;
                item.moonset = d.moonset * 1000L;
                if (d.temp != null) {
                    item.maxTemp = d.temp.max;
                    item.minTemp = d.temp.min;
                }
                // The daily chance is scaled to a percentage the same way as the hourly one.
                item.precipitationProb = d.pop * 100;
                setWeather(item, d.weather);
                if (d.feels_like != null) {
                    item.putValue(10, d.feels_like.day);
                }
                item.putValue(13, kmh(d.wind_speed));
                item.putValue(14, d.wind_deg);
                item.putValue(16, kmh(d.wind_gust));
                item.putValue(21, d.humidity);
                item.putValue(25, d.rain);
                item.putValue(26, Math.round(d.pop * 100));
                item.putValue(27, d.snow);
                // Days judge snow by amount: any snow above 0 copies the rounded chance into 28;
                // otherwise 28 is 0.
                item.putValue(28, d.snow > 0 ? Math.round(d.pop * 100) : 0);
                item.putValue(32, d.uvi);
                // hasNight is not set here, so the night half mirrors the day.
                ForecastParser.fillHalves(item);
                daily.add(item);
            }
        }
        return new ResultPair<>(hourly, daily);
    }

    /** The hourly list of Hourly96.json, or null for a null answer. */
    public static ArrayList<HourlyForecast> parseHourly(_JsonHourly json, int cityId, long updateTime, TimeZone timeZone) {
        if (json == null || json.list == null) {
            return null;
        }
        ArrayList<HourlyForecast> list = new ArrayList<>();
        for (_JsonHourly._hourly h : json.list) {
            HourlyForecast item = new HourlyForecast();
            item.cityId = cityId;
            item.updateTime = updateTime;
            item.time = h.dt * 1000L;
            if (h.main != null) {
                item.temperature = h.main.temp;
                item.feelsLike = h.main.feels_like;
                item.putValue(10, h.main.feels_like);
                item.putValue(21, h.main.humidity);
            }
            // pod is read from sys. A missing sys, or any value but "d", counts as night.
            item.isDay = h.sys != null && "d".equals(h.sys.pod);
            item.precipitationProb = h.pop * 100;
            setWeather(item, h.weather);
            ForecastParser.setStdCode(item, item.isDay);
            if (h.wind != null) {
                item.putValue(13, h.wind.deg);
                item.putValue(15, kmh(h.wind.speed));
                item.putValue(16, kmh(h.wind.gust));
            }
            // Visibility is converted from metres to kilometres, as in the one-call hours.
            item.putValue(22, h.visibility / 1000);
            if (h.cloud != null) {
                item.putValue(24, h.cloud.all);
            }
            item.putValue(25, h.rain == null ? 0 : h.rain._1h);
            item.putValue(26, Math.round(h.pop * 100));
            item.putValue(27, h.snow == null ? 0 : h.snow._1h);
            item.putValue(28, h.snow == null ? 0 : Math.round(h.pop * 100));
            list.add(item);
        }
        return list;
    }

    /** The daily list of Daily16.json, or null for a null answer. */
    public static ArrayList<DailyForecast> parseDaily(_JsonDaily json, int cityId, long updateTime, TimeZone timeZone) {
        if (json == null || json.list == null) {
            return null;
        }
        ArrayList<DailyForecast> list = new ArrayList<>();
        for (_JsonDaily._daily d : json.list) {
            DailyForecast item = new DailyForecast();
            item.cityId = cityId;
            item.updateTime = updateTime;
            item.time = d.dt * 1000L;
            item.sunrise = d.sunrise * 1000L;
            // These days carry no moon times, so moonrise and moonset are left as a new
            // DailyForecast holds them.
            item.sunset = d.sunset * 1000L;
            if (d.temp != null) {
                item.maxTemp = d.temp.max;
                item.minTemp = d.temp.min;
            }
            item.precipitationProb = d.pop * 100;
            setWeather(item, d.weather);
            if (d.feels_like != null) {
                item.putValue(10, d.feels_like.day);
            }
            // Wind here comes from the day's speed, deg and gust fields, but lands under the same
            // keys 13, 14 and 16 as the one-call days.
            item.putValue(13, kmh(d.speed));
            item.putValue(14, d.deg);
            item.putValue(16, kmh(d.gust));
            item.putValue(21, d.humidity);
            item.putValue(25, d.rain);
            item.putValue(26, Math.round(d.pop * 100));
            item.putValue(27, d.snow);
            item.putValue(28, d.snow > 0 ? Math.round(d.pop * 100) : 0);
            // Runs after all keyed values are in, since it copies them into the day half.
            ForecastParser.fillHalves(item);
            list.add(item);
        }
        return list;
    }
}
