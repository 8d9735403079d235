/*
 * Builds the RemoteViews for the realistic-style daily layout from one WeatherData snapshot. The
 * single getRemoteViews call first checks the data. It then wires the alert button to open
 * IntentStationActivity and fills a header from the first hourly entry and the first daily entry.
 * When asked, it also appends up to six daily rows. The three date formatters are switched to the
 * city's time zone before any formatting, so every shown date and weekday is city-local. When the
 * city or either forecast list is missing, the caller gets the layout as inflated.
 */
package com.fenvaro.weather.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.IntentStationActivity;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DailyRealisticBuilder {

    /**
     * Upper bound on the daily rows added to layout_item; a list shorter than this simply produces
     * fewer rows.
     */
    public static final int ITEM_COUNT = 6;

    /**
     * Returns a new RemoteViews on each call; showItem only decides whether the forecast rows are
     * built and layout_item is shown, and the header is filled either way.
     */
    public static RemoteViews getRemoteViews(Context context, WeatherData weatherData, boolean showItem) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_daily_realistic);

        CityEntity cityEntity;
        DailyWeatherEntity dailyWeatherEntity;
        HourlyWeatherEntity hourlyWeatherEntity;

        // Each guard below returns the bare inflated layout with no text, images or click
        // handlers. Past them the city is non-null and both lists passed WeatherTool.isEmpty,
        // which the get(0) calls further down rely on.
        if (weatherData == null || (cityEntity = weatherData.getCity()) == null) {
            return remoteViews;
        }

        if (WeatherTool.isEmpty(weatherData.getDailyWeathers())) {
            return remoteViews;
        }

        if (WeatherTool.isEmpty(weatherData.getHourlyWeathers())) {
            return remoteViews;
        }

        // The extras mark the launch as coming from the alert button and carry the city id.
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
        Intent intent = new Intent(context, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        intent.putExtra("click_for_alarm", true);
        intent.putExtra("cityId", cityEntity.getCityId());

        // The button id doubles as the request code. With FLAG_UPDATE_CURRENT, a later build
        // replaces the extras, such as cityId, of the existing matching PendingIntent instead of
        // keeping the old ones. Android 12 and later require a mutability flag such as
        // FLAG_IMMUTABLE.
        remoteViews.setOnClickPendingIntent(R.id.iv_alarm_btn,
                PendingIntent.getActivity(context, R.id.iv_alarm_btn,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The click handler is set regardless; visibility alone decides whether the button
        // appears, and it appears only when the alert list is non-empty.
        if (!WeatherTool.isEmpty(weatherData.getAlerts())) {
            remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.GONE);
        }

        SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat();
        SimpleDateFormat weekSdf = DateFormatUtils.getWeekDateFormat();
        SimpleDateFormat timeFormat = DateFormatUtils.getSunMoonTimeFormat();

        // Applied before the first format call so the header date, the time and the row weekdays
        // come out in the city's local time, not the device's.
        TimeZone timeZone = cityEntity.getTimeZone();
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        weekSdf.setTimeZone(timeZone);

        // Today's daily entry feeds the precipitation badge and min/max; the first hourly entry
        // feeds the current conditions.
        dailyWeatherEntity = weatherData.getDailyWeathers().get(0);
        hourlyWeatherEntity = weatherData.getHourlyWeathers().get(0);

        // Snow is tested before rain, so a day whose code counts as both, with a snow chance of at
        // least 10, shows the snow icon. The probability is truncated for display, e.g. 37.8
        // becomes "37%". If neither test passes, the whole badge is GONE.
        if (dailyWeatherEntity.getSnowProbability() >= 10 && WeatherTool.isSnow(dailyWeatherEntity.getWeatherCode())) {
            remoteViews.setImageViewResource(R.id.iv_snow_rain_day, R.mipmap.ic_snow);
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.VISIBLE);
            int pre = (int) dailyWeatherEntity.getSnowProbability();
            remoteViews.setTextViewText(R.id.tv_rain_snow_prob, pre + "%");
        } else if (dailyWeatherEntity.getRainProbability() >= 10 && WeatherTool.isRain(dailyWeatherEntity.getWeatherCode())) {
            remoteViews.setImageViewResource(R.id.iv_snow_rain_day, R.drawable.co_ic_blue_umbrella);
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.VISIBLE);
            int pre = (int) dailyWeatherEntity.getRainProbability();
            remoteViews.setTextViewText(R.id.tv_rain_snow_prob, pre + "%");
        } else {
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.GONE);
        }

        // The gradient depends on the current hour's code and its daytime flag, so the same code
        // can give different backgrounds by day and by night.
        remoteViews.setImageViewResource(R.id.iv_bg, UITool.getGradientBackground
                (hourlyWeatherEntity.getWeatherCode(), hourlyWeatherEntity.isDaytime()));
        remoteViews.setImageViewResource(R.id.iv_icon, UITool.getWeatherIcon(hourlyWeatherEntity.getWeatherCode()));
        remoteViews.setTextViewText(R.id.tv_main_describe, hourlyWeatherEntity.getDescription());
        // Date and time of the first hourly entry, joined by a space.
        remoteViews.setTextViewText(R.id.tv_date, dateFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())) + " " +
                timeFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())));
        remoteViews.setTextViewText(R.id.tv_city, cityEntity.getCityName());
        remoteViews.setTextViewText(R.id.tv_temp, WeatherTool.getTemperature(hourlyWeatherEntity.getTemperature()));
        // Appending the char '/' to a String yields a single "min/max" text in one view.
        remoteViews.setTextViewText(R.id.tv_temp1, WeatherTool.getTemperature(dailyWeatherEntity.getMinTemperature()) + '/' +
                WeatherTool.getTemperature(dailyWeatherEntity.getMaxTemperature()));

        if (showItem) {
            // Clears whatever layout_item already holds in the inflated layout so that only the
            // rows added below appear.
            remoteViews.removeAllViews(R.id.layout_item);
            int index = 0;
            for (DailyWeatherEntity daily : weatherData.getDailyWeathers()) {
                // The count is checked before it is incremented, so at most ITEM_COUNT rows are
                // added. With ten daily entries, rows for entries 0 to 5 are built and the loop
                // breaks at the seventh.
                if (index >= ITEM_COUNT) {
                    break;
                }
                index++;
                RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.item_daily_realistic);
                try {
                    // The weekday text is upper-cased using the default locale.
                    item.setTextViewText(R.id.tv_time, weekSdf.format(new Date(daily.getTimeMillis())).toUpperCase());
                } catch (Exception e) {
                    // Fallback when formatting throws: characters 5 to 9 of the date string, which
                    // is the MM-dd part for a yyyy-MM-dd shape. This needs at least ten
                    // characters, and a throw here is not caught.
                    item.setTextViewText(R.id.tv_time, daily.getDateString().substring(5, 10));
                }

                int pre = (int) daily.getRainProbability();
                // Rows test rain before snow, the reverse of the header. When both apply to today,
                // the header and the first row can show different kinds and percentages.
                if (pre >= 10 && WeatherTool.isRain(daily.getWeatherCode())) {
                    item.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                    item.setTextViewText(R.id.tv_humidity, pre + "%");
                } else if (daily.getSnowProbability() >= 10 && WeatherTool.isSnow(daily.getWeatherCode())) {
                    item.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                    pre = (int) daily.getSnowProbability();
                    item.setTextViewText(R.id.tv_humidity, pre + "%");
                } else {
                    // INVISIBLE rather than GONE keeps the percentage's space in the row layout.
                    item.setViewVisibility(R.id.tv_humidity, View.INVISIBLE);
                }

                String minTemp = WeatherTool.getTemperature(daily.getMinTemperature());
                String maxTemp = WeatherTool.getTemperature(daily.getMaxTemperature());
                item.setTextViewText(R.id.tv_min_temp, minTemp);
                item.setTextViewText(R.id.tv_max_temp, maxTemp);
                item.setImageViewResource(R.id.iv_icon, UITool.getWeatherIcon(daily.getWeatherCode()));
                remoteViews.addView(R.id.layout_item, item);
            }
            remoteViews.setViewVisibility(R.id.layout_item, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.layout_item, View.GONE);
        }
        return remoteViews;
    }


}
