/*
 * Answers the widget library for the app. Settings come from AppConfig, intents and weather come
 * from the host callback, and forecasts become the library's bridge objects with times formatted
 * in the city's time zone. Every page the library asks to open gets the host's intents, keyed only
 * by city id, so daily, hourly and alarm pages all open alike. Update requests just ask the city's
 * data for a forecast refresh.
 */
package com.fenvaro.weather.base;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;
import app.util2.WeatherCodeMapper;
import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.WidgetUtils;
import model.DailyForecast;
import model.ForecastValue;
import model.HourlyForecast;

/**
 * The app's side of the widget library: settings, pages to open and the weather of a city, all
 * read through the application's widget host callback.
 */
public class AppWidgetDataStream implements CowWeatherAppWidgetLib.CowDataStreamCallback {
    /** Type key of the humidity value of a forecast. */
    public static final int HUMIDITY = 21;

    /**
     * Every intent and weather lookup goes through this callback.
     */
    public final ApplicationWeatherBase.WidgetHostCallback host;

    public AppWidgetDataStream(ApplicationWeatherBase.WidgetHostCallback host) {
        this.host = host;
    }

    @Override
    public boolean isTempC() {
        // Scale 0 is Celsius; any other value reads as not Celsius.
        return AppConfig.getTemperatureScale() == 0;
    }

    @Override
    public boolean is24H() {
        return AppConfig.is24HourFormat();
    }

    @Override
    public String dateFormat() {
        return AppConfig.getDateFormat();
    }

    @Override
    public void setImageViewUrl(ImageView imageView, String url, int defaultImageId) {
        // Glide shows the default image until the URL's image loads.
        Glide.with(imageView).load(url).placeholder(defaultImageId).into(imageView);
    }

    @Override
    public Intent[] getLauncherIntents(int cityId) {
        return host.getLaunchIntents(cityId);
    }

    Intent[] managerIntents() {
        // The host's first intent is marked to open the city list. It is asked with -1, so no city
        // is passed, and the list opens the same whether the widget has a city or not.
        Intent[] intents = host.createIntents(-1);
        intents[0].putExtra("to_manager_activity", true);
        intents[0].putExtra("widget_come", true);
        return intents;
    }

    @Override
    public Intent[] getCityManagerPageIntents() {
        return managerIntents();
    }

    @Override
    public Intent[] getCityManagerPageIntentsNoCity() {
        return managerIntents();
    }

    @Override
    public Intent[] getDailyPageIntents(int cityId, int page) {
        // The page number is not passed on; the intents carry only the city.
        return host.createIntents(cityId);
    }

    @Override
    public Intent[] getHourlyPageIntents(int cityId, int page) {
        return host.createIntents(cityId);
    }

    @Override
    public Intent[] getAlarmPageIntents(int cityId, int page) {
        return host.createIntents(cityId);
    }

    @Override
    public Intent[] getWidgetSettingsPageIntents() {
        return host.createIntents(-1);
    }

    @Override
    public Intent getNotificationIntent(int cityId) {
        return host.createIntents(cityId)[0];
    }

    /** A VIP theme opens the main screen, where the app offers its purchase. */
    @Override
    public void onClickUnlockVipWidget() {
        Intent[] intents = getVipPurchasePageIntents();
        // They are started from the library's application, which needs the new-task flag the
        // host's intents carry.
        CowWeatherAppWidgetLib.getApplication().startActivities(intents);
    }

    @Override
    public void onUpdateHourly(int cityId) {
        WeatherData data = host.getWeatherData(cityId);
        if (data != null) {
            // Hourly and daily updates both request a forecast refresh of the same city data.
            data.requestUpdate(WeatherData.UPDATE_FORECAST, false);
        }
    }

    @Override
    public void onUpdateDaily(int cityId) {
        onUpdateHourly(cityId);
    }

    @Override
    public CowWeatherAppWidgetLib.CowBridgeCity getCityData(int cityId) {
        WeatherData data = host.getWeatherData(cityId);
        // There is no bridge city when the id is unknown or the city has no location.
        if (data == null || data.location == null) {
            return null;
        }
        return new CowWeatherAppWidgetLib.CowBridgeCity(data.id, data.location.name, data.location.timeZone);
    }

    static int humidity(HourlyForecast hour) {
        ForecastValue value = hour.getValue(HUMIDITY);
        // Humidity is stored as text: "67.5" rounds to 68, and a missing value or text that is not
        // a number gives 0.
        try {
            return value == null ? 0 : (int) Math.round(Double.parseDouble(value.value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public List<CowWeatherAppWidgetLib.CowBridgeHourlyWeather> getHourlyData(int cityId) {
        WeatherData data = host.getWeatherData(cityId);
        if (data == null) {
            return null;
        }
        List<CowWeatherAppWidgetLib.CowBridgeHourlyWeather> list = new ArrayList<>();
        // Times show as 15:00 in 24-hour mode, or as 3 PM otherwise in an English locale. They use
        // the city's own time zone rather than the device's.
        SimpleDateFormat format = new SimpleDateFormat(is24H() ? "HH:mm" : "h a", Locale.getDefault());
        format.setTimeZone(data.location.timeZone);
        for (HourlyForecast hour : data.getHourlyData()) {
            // Temperature and precipitation chance are rounded to whole numbers, so 21.5 becomes
            // 22.
            list.add(new CowWeatherAppWidgetLib.CowBridgeHourlyWeather(hour.id, (int) Math.round(hour.temperature), humidity(hour),
                    (int) Math.round(hour.precipitationProb), hour.description, hour.time, format.format(new Date(hour.time)), hour.weatherCode, hour.isDay));
        }
        return list;
    }

    @Override
    public List<CowWeatherAppWidgetLib.CowBridgeDailyWeather> getDailyData(int cityId) {
        WeatherData data = host.getWeatherData(cityId);
        if (data == null) {
            return null;
        }
        List<CowWeatherAppWidgetLib.CowBridgeDailyWeather> list = new ArrayList<>();
        // Dates follow the app's chosen pattern, also in the city's time zone.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat(), Locale.getDefault());
        format.setTimeZone(data.location.timeZone);
        for (DailyForecast day : data.getDailyForecasts()) {
            list.add(new CowWeatherAppWidgetLib.CowBridgeDailyWeather(day.id, (int) Math.round(day.maxTemp), (int) Math.round(day.minTemp),
                    (int) Math.round(day.precipitationProb), day.time, format.format(new Date(day.time)), day.dayDesc, day.dayWeatherCode));
        }
        return list;
    }

    /** The app keeps its alerts apart from the forecast: the widgets show none. */
    @Override
    public List<CowWeatherAppWidgetLib.CowBridgeWeatherAlarm> getAlarmData(int cityId) {
        return new ArrayList<>();
    }

    @Override
    public int getVipLevel() {
        // Premium maps to level 1, and anything else to 0.
        return AppConfig.isPremium() ? 1 : 0;
    }

    @Override
    public Intent[] getVipPurchasePageIntents() {
        return host.createIntents(-1);
    }

    /** The app's standard code (1 clear day to 14 wind) as the library's icon id, through its AccuWeather icon. */
    @Override
    public int weatherIconTranslateToSummer(int fId, boolean day) {
        return WidgetUtils.PIC.getSummerIconIdWithAccu(WeatherCodeMapper.toAccuIcon(fId));
    }

    /** 0: the library's own notification icons are used. */
    @Override
    public int overrideNotificationIcon(int fId, boolean day) {
        return 0;
    }

    @Override
    public void onReportException(Exception e) {
        // Widget errors are only logged, under the AppWidgetDataStream tag.
        Log.e("AppWidgetDataStream", "widget", e);
    }

    /**
     * Events are not recorded.
     */
    @Override
    public void onRecordEvent(String categoryString) {
    }

    @Override
    public void onRecordEvent(String categoryString, String action, String label) {
    }

    @Override
    public boolean isHasCity() {
        // True once the repository counts at least one city.
        return WeatherRepository.getCount() > 0;
    }

    /** A tap on a widget's city shows the next city of the list; a new widget shows the current city. */
    @Override
    public int newWidgetCityId(int cityId) {
        ArrayList<WeatherData> cities = WeatherRepository.getCities();
        // With cities 3, 7 and 9, a tap on city 9 wraps to 3. An id not in the list, or an empty
        // list, falls through to the current city.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).id == cityId) {
                return cities.get((i + 1) % cities.size()).id;
            }
        }
        return AppConfig.getCurrentCityId();
    }
}
