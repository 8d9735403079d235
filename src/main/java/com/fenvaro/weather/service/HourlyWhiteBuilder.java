/*
 * Builds the RemoteViews for the plain white hourly layout from a WeatherData snapshot.
 * getRemoteViews checks the data and points the alert button at IntentStationActivity with the
 * city id. It fills the header from the first hourly entry, with today's min and max from the
 * first daily entry, and can add up to six hourly rows. There is no background image; the header
 * shows date and time, and the precipitation badge follows the current hour. Formatters take the
 * city's time zone before use.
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

public class HourlyWhiteBuilder {
    /**
     * Limit on the hourly rows added to layout_item.
     */
    public static final int ITEM_COUNT = 6;

    /**
     * Returns a new RemoteViews on each call; the header is filled whenever the checks pass, and
     * showItem governs only the rows.
     */
    public static RemoteViews getRemoteViews(Context context, WeatherData weatherData, boolean showItem) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_hourly_simple_white);

        CityEntity cityEntity;
        DailyWeatherEntity dailyWeatherEntity;
        HourlyWeatherEntity hourlyWeatherEntity;

        // Failed checks return the layout unfilled; the get(0) calls below depend on both lists
        // having passed WeatherTool.isEmpty.
        if (weatherData == null || (cityEntity = weatherData.getCity()) == null) {
            return remoteViews;
        }

        if (WeatherTool.isEmpty(weatherData.getDailyWeathers())) {
            return remoteViews;
        }

        if (WeatherTool.isEmpty(weatherData.getHourlyWeathers())) {
            return remoteViews;
        }

        // Extras flag a launch from the alert button and carry the city id. NEW_TASK is required
        // when the context is not an activity.
        Intent intent = new Intent(context, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        intent.putExtra("click_for_alarm", true);
        intent.putExtra("cityId", cityEntity.getCityId());

        // Using the button id as the request code keeps one PendingIntent for this button.
        // FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_IMMUTABLE satisfies Android 12 and
        // later.
        remoteViews.setOnClickPendingIntent(R.id.iv_alarm_btn,
                PendingIntent.getActivity(context, R.id.iv_alarm_btn,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The button appears only when there is at least one alert.
        if (!WeatherTool.isEmpty(weatherData.getAlerts())) {
            remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.GONE);
        }

        SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat();
        SimpleDateFormat weekSdf = DateFormatUtils.getWeekDateFormat();
        SimpleDateFormat timeFormat = DateFormatUtils.getSunMoonTimeFormat();

        // The zone is set on all three formatters before the first format call.
        TimeZone timeZone = cityEntity.getTimeZone();
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        weekSdf.setTimeZone(timeZone);

        hourlyWeatherEntity = weatherData.getHourlyWeathers().get(0);
        dailyWeatherEntity = weatherData.getDailyWeathers().get(0);

        remoteViews.setImageViewResource(R.id.iv_icon, UITool.getWeatherIcon(hourlyWeatherEntity.getWeatherCode()));
        remoteViews.setTextViewText(R.id.tv_main_describe, hourlyWeatherEntity.getDescription());
        // The current hour's date and time joined by a space, both in the city zone.
        remoteViews.setTextViewText(R.id.tv_date,dateFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())) + " " +
                timeFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())));
        remoteViews.setTextViewText(R.id.tv_city, cityEntity.getCityName());
        remoteViews.setTextViewText(R.id.tv_temp, WeatherTool.getTemperature(hourlyWeatherEntity.getTemperature()));
        // Min and max go into separate views.
        remoteViews.setTextViewText(R.id.tv_temp1, WeatherTool.getTemperature(dailyWeatherEntity.getMinTemperature()));
        remoteViews.setTextViewText(R.id.tv_temp2, WeatherTool.getTemperature(dailyWeatherEntity.getMaxTemperature()));

        // Snow is tested before rain on the current hour. For example, rain 63.4 with a rain code
        // and no qualifying snow shows the umbrella and "63%"; if neither reaches 10, the badge is
        // GONE.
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
            // Clears the existing children of layout_item before rows are added.
            remoteViews.removeAllViews(R.id.layout_item);

            int index = 0;
            // Iterates hourly entries under the name daily, starting with the hour shown in the
            // header.
            for (HourlyWeatherEntity daily : weatherData.getHourlyWeathers()) {
                // Because index is checked before it is incremented, no more than ITEM_COUNT rows
                // are built; four entries give four rows.
                if (index >= ITEM_COUNT) {
                    break;
                }
                index++;
                RemoteViews item;
                // Each row inflates its own item layout, so settings on one row do not carry over
                // to the next.
                item = new RemoteViews(context.getPackageName(), R.layout.item_notification2_hourly);
                // The row label is the time of day in the city zone.
                item.setTextViewText(R.id.tv_time, timeFormat.format(new Date(daily.getTimeMillis())));
                int pre = (int) daily.getRainProbability();
                // Rows check rain first, reversing the header's order. pre is truncated before
                // comparing, so 10.4 passes as 10 and 9.8 fails as 9.
                if(pre >= 10 && WeatherTool.isRain(daily.getWeatherCode())) {
                    item.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                    item.setTextViewText(R.id.tv_humidity, pre + "%");
                } else if(daily.getSnowProbability() >= 10 && WeatherTool.isSnow(daily.getWeatherCode())){
                    item.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                    pre = (int) daily.getSnowProbability();
                    item.setTextViewText(R.id.tv_humidity, pre + "%");
                } else {
                    // INVISIBLE holds the percentage's space in the row.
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
