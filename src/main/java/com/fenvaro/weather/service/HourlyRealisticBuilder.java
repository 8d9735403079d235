/*
 * Builds the RemoteViews for the realistic-style hourly layout from a WeatherData snapshot.
 * getRemoteViews checks the data and wires the alert button to IntentStationActivity. It fills the
 * header with a gradient background and current conditions from the first hourly entry, plus
 * today's min/max from the first daily entry. It can then add up to six hourly rows. Unlike the
 * daily builders, the precipitation badge reads the hourly entry and the header shows only the
 * date. Formatters are set to the city's time zone first, so the date and the row times are
 * city-local.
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

public class HourlyRealisticBuilder {

    /**
     * Caps how many hourly rows go into layout_item.
     */
    public static final int ITEM_COUNT = 6;

    /**
     * Each call returns a new RemoteViews; showItem toggles only the hourly row list.
     */
    public static RemoteViews getRemoteViews(Context context, WeatherData weatherData, boolean showItem) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_realistic_hourly);

        CityEntity cityEntity;
        DailyWeatherEntity dailyWeatherEntity;
        HourlyWeatherEntity hourlyWeatherEntity;

        // Any failed check returns the layout with nothing filled. The daily list is required too,
        // since its first entry supplies min/max.
        if (weatherData == null || (cityEntity = weatherData.getCity()) == null) {
            return remoteViews;
        }

        if (WeatherTool.isEmpty(weatherData.getDailyWeathers())) {
            return remoteViews;
        }

        if (WeatherTool.isEmpty(weatherData.getHourlyWeathers())) {
            return remoteViews;
        }

        // Extras tell the activity it was opened from the alert button and which city to show.
        // NEW_TASK allows starting it from a non-activity context.
        Intent intent = new Intent(context, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        intent.putExtra("click_for_alarm", true);
        intent.putExtra("cityId", cityEntity.getCityId());

        // The button id is the request code, and FLAG_UPDATE_CURRENT refreshes the extras of the
        // matching PendingIntent on each build. Android 12 and later demand a mutability flag,
        // here FLAG_IMMUTABLE.
        remoteViews.setOnClickPendingIntent(R.id.iv_alarm_btn,
                PendingIntent.getActivity(context, R.id.iv_alarm_btn,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Shown only when the alert list is non-empty.
        if (!WeatherTool.isEmpty(weatherData.getAlerts())) {
            remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.GONE);
        }

        SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat();
        SimpleDateFormat weekSdf = DateFormatUtils.getWeekDateFormat();
        SimpleDateFormat timeFormat = DateFormatUtils.getSunMoonTimeFormat();

        // Set before formatting so the header date and each row's time use the city zone.
        TimeZone timeZone = cityEntity.getTimeZone();
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        weekSdf.setTimeZone(timeZone);

        dailyWeatherEntity = weatherData.getDailyWeathers().get(0);
        hourlyWeatherEntity = weatherData.getHourlyWeathers().get(0);

        // Gradient chosen from the current hour's code and its day/night flag.
        remoteViews.setImageViewResource(R.id.iv_bg, UITool.getGradientBackground
                (hourlyWeatherEntity.getWeatherCode(), hourlyWeatherEntity.isDaytime()));
        remoteViews.setImageViewResource(R.id.iv_icon, UITool.getWeatherIcon(hourlyWeatherEntity.getWeatherCode()));
        remoteViews.setTextViewText(R.id.tv_main_describe, hourlyWeatherEntity.getDescription());
        // Date only, with no time, in this header.
        remoteViews.setTextViewText(R.id.tv_date, dateFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())));
        remoteViews.setTextViewText(R.id.tv_city, cityEntity.getCityName());
        remoteViews.setTextViewText(R.id.tv_temp, WeatherTool.getTemperature(hourlyWeatherEntity.getTemperature()));
        // The char '/' concatenated onto a String joins min and max into one text.
        remoteViews.setTextViewText(R.id.tv_temp1, WeatherTool.getTemperature(dailyWeatherEntity.getMinTemperature()) + '/' +
                WeatherTool.getTemperature(dailyWeatherEntity.getMaxTemperature()));

        // The badge uses the current hour's probabilities, snow before rain. For example, snow
        // 45.2 with a snow code shows "45%"; if neither reaches 10, the badge is GONE.
        if (hourlyWeatherEntity.getSnowProbability() >= 10 && WeatherTool.isSnow(hourlyWeatherEntity.getWeatherCode())) {
            remoteViews.setImageViewResource(R.id.iv_snow_rain_day, R.mipmap.ic_snow);
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.VISIBLE);
            int pre = (int) hourlyWeatherEntity.getSnowProbability();
            remoteViews.setTextViewText(R.id.tv_rain_snow_prob, pre + "%");
        } else if (hourlyWeatherEntity.getRainProbability() >= 10 && WeatherTool.isRain(hourlyWeatherEntity.getWeatherCode())) {
            remoteViews.setImageViewResource(R.id.iv_snow_rain_day, R.drawable.co_ic_blue_umbrella);
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.VISIBLE);
            int pre = (int) hourlyWeatherEntity.getRainProbability();
            remoteViews.setTextViewText(R.id.tv_rain_snow_prob, pre + "%");
        } else {
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.GONE);
        }

        if (showItem) {
            // Removes any children already in layout_item so that only these rows display.
            remoteViews.removeAllViews(R.id.layout_item);

            int index = 0;
            // The loop variable holds hourly entries. The first ITEM_COUNT entries become rows,
            // starting with the same hour used in the header.
            for (HourlyWeatherEntity daily : weatherData.getHourlyWeathers()) {
                // The check precedes the increment, so the seventh entry triggers the break and
                // exactly six rows are added when six or more exist.
                if (index >= ITEM_COUNT) {
                    break;
                }
                index++;
                RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.item_realistic_hourly);
                // The row label is the time of day via timeFormat, so it relies on the zone set
                // above.
                item.setTextViewText(R.id.tv_time, timeFormat.format(new Date(daily.getTimeMillis())));
                int pre = (int) daily.getRainProbability();
                // Rows check rain before snow, the opposite order from the header. pre is
                // truncated first, so 9.9 becomes 9 and does not pass.
                if (pre >= 10 && WeatherTool.isRain(daily.getWeatherCode())) {
                    item.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                    item.setTextViewText(R.id.tv_humidity, pre + "%");
                } else if (daily.getSnowProbability() >= 10 && WeatherTool.isSnow(daily.getWeatherCode())) {
                    item.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                    pre = (int) daily.getSnowProbability();
                    item.setTextViewText(R.id.tv_humidity, pre + "%");
                } else {
                    // INVISIBLE keeps the percentage's space in the row.
                    item.setViewVisibility(R.id.tv_humidity, View.INVISIBLE);
                }
                item.setTextViewText(R.id.tv_temp, WeatherTool.getTemperature(daily.getTemperature()));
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
