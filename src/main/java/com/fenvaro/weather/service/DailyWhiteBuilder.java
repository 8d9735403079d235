/*
 * Builds the RemoteViews for the plain white daily layout from a WeatherData snapshot, following
 * the same steps as DailyRealisticBuilder but without a background image. getRemoteViews checks
 * the data, points the alert button at IntentStationActivity for the city, and fills the header
 * from the first hourly and first daily entries. It can also add up to six daily rows to
 * layout_item. The date formatters take the city's time zone before use, so all shown dates and
 * weekdays are city-local. A missing city or an empty forecast list leaves the layout as inflated.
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

public class DailyWhiteBuilder {
    /**
     * Maximum number of daily rows placed in layout_item.
     */
    public static final int ITEM_COUNT = 6;

    /**
     * Creates a fresh RemoteViews per call; the header is filled whenever the data passes the
     * checks, and showItem only controls the row list.
     */
    public static RemoteViews getRemoteViews(Context context, WeatherData weatherData, boolean showItem) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_daily_simple_white);

        CityEntity cityEntity;
        DailyWeatherEntity dailyWeatherEntity;
        HourlyWeatherEntity hourlyWeatherEntity;

        // Early returns yield an empty layout. Past these checks getCity() is non-null and both
        // lists passed WeatherTool.isEmpty, which the get(0) calls below depend on.
        if (weatherData == null || (cityEntity = weatherData.getCity()) == null) {
            return remoteViews;
        }

        if (WeatherTool.isEmpty(weatherData.getDailyWeathers())) {
            return remoteViews;
        }

        if (WeatherTool.isEmpty(weatherData.getHourlyWeathers())) {
            return remoteViews;
        }

        // The Intent carries flags telling the activity it was opened from the alert button, plus
        // the city id. NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(context, IntentStationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification_come", true);
        intent.putExtra("click_for_alarm", true);
        intent.putExtra("cityId", cityEntity.getCityId());

        // The request code is the button id, so rebuilding reuses the same PendingIntent slot and
        // FLAG_UPDATE_CURRENT swaps in the newest extras. FLAG_IMMUTABLE meets the mutability
        // requirement of Android 12 and later.
        remoteViews.setOnClickPendingIntent(R.id.iv_alarm_btn,
                PendingIntent.getActivity(context, R.id.iv_alarm_btn,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Visible only when there is at least one alert; otherwise the button is GONE and takes no
        // space.
        if (!WeatherTool.isEmpty(weatherData.getAlerts())) {
            remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_alarm_btn, View.GONE);
        }

        SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat();
        SimpleDateFormat weekSdf = DateFormatUtils.getWeekDateFormat();
        SimpleDateFormat timeFormat = DateFormatUtils.getSunMoonTimeFormat();

        // All three formatters are set to the city zone before any format call below.
        TimeZone timeZone = cityEntity.getTimeZone();
        dateFormat.setTimeZone(timeZone);
        timeFormat.setTimeZone(timeZone);
        weekSdf.setTimeZone(timeZone);

        // Current conditions come from hourly entry 0, and today's figures from daily entry 0.
        hourlyWeatherEntity = weatherData.getHourlyWeathers().get(0);
        dailyWeatherEntity = weatherData.getDailyWeathers().get(0);

        // Snow wins over rain when both tests pass. A value like 12.6 shows as "12%", and when
        // neither reaches 10 the badge is removed with GONE.
        if(dailyWeatherEntity.getSnowProbability() >= 10 && WeatherTool.isSnow(dailyWeatherEntity.getWeatherCode())) {
            remoteViews.setImageViewResource(R.id.iv_snow_rain_day, R.mipmap.ic_snow);
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.VISIBLE);
            int pre = (int) dailyWeatherEntity.getSnowProbability();
            remoteViews.setTextViewText(R.id.tv_rain_snow_prob, pre + "%");
        } else if(dailyWeatherEntity.getRainProbability() >= 10 && WeatherTool.isRain(dailyWeatherEntity.getWeatherCode())) {
            remoteViews.setImageViewResource(R.id.iv_snow_rain_day, R.drawable.co_ic_blue_umbrella);
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.VISIBLE);
            int pre = (int) dailyWeatherEntity.getRainProbability();
            remoteViews.setTextViewText(R.id.tv_rain_snow_prob, pre + "%");
        } else {
            remoteViews.setViewVisibility(R.id.view_snow_rain_prob, View.GONE);
        }
        remoteViews.setImageViewResource(R.id.iv_icon, UITool.getWeatherIcon(hourlyWeatherEntity.getWeatherCode()));
        // The same description is written to both description views.
        remoteViews.setTextViewText(R.id.tv_main_describe, hourlyWeatherEntity.getDescription());
        remoteViews.setTextViewText(R.id.tv_main_describe_small, hourlyWeatherEntity.getDescription());
        remoteViews.setTextViewText(R.id.tv_date, dateFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())) + " " +
                timeFormat.format(new Date(hourlyWeatherEntity.getTimeMillis())));
        remoteViews.setTextViewText(R.id.tv_city, cityEntity.getCityName());
        remoteViews.setTextViewText(R.id.tv_temp, WeatherTool.getTemperature(hourlyWeatherEntity.getTemperature()));
        // Min and max each fill two separate views here, rather than one combined min/max string.
        remoteViews.setTextViewText(R.id.tv_temp1, WeatherTool.getTemperature(dailyWeatherEntity.getMinTemperature()));
        remoteViews.setTextViewText(R.id.tv_temp2, WeatherTool.getTemperature(dailyWeatherEntity.getMaxTemperature()));
        remoteViews.setTextViewText(R.id.tv_temp1_min, WeatherTool.getTemperature(dailyWeatherEntity.getMinTemperature()));
        remoteViews.setTextViewText(R.id.tv_temp2_max, WeatherTool.getTemperature(dailyWeatherEntity.getMaxTemperature()));

        if (showItem) {
            // Empties layout_item first so that only the rows added by this loop remain.
            remoteViews.removeAllViews(R.id.layout_item);
            int index = 0;
            for (DailyWeatherEntity daily : weatherData.getDailyWeathers()) {
                // Checked before incrementing, which caps the rows at ITEM_COUNT: a list of three
                // gives three rows, and a list of eight gives six.
                if (index >= ITEM_COUNT) {
                    break;
                }
                index++;
                RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.item_daily_simple_white);
                try {
                    // Weekday label from the timestamp in the city zone, upper-cased in the
                    // default locale.
                    item.setTextViewText(R.id.tv_time, weekSdf.format(new Date(daily.getTimeMillis())).toUpperCase());
                } catch (Exception e) {
                    // If formatting throws, this shows characters 5 to 9 of the date string, which
                    // is MM-dd for a yyyy-MM-dd value. A string shorter than ten characters makes
                    // substring throw, and nothing catches that.
                    item.setTextViewText(R.id.tv_time, daily.getDateString().substring(5, 10));
                }

                int pre = (int) daily.getRainProbability();
                // Rain is checked first here. pre is truncated before the comparison, so 10.9
                // gives 10 and passes, while 9.9 gives 9 and fails.
                if(pre >= 10 && WeatherTool.isRain(daily.getWeatherCode())) {
                    item.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                    item.setTextViewText(R.id.tv_humidity, pre + "%");
                } else if(daily.getSnowProbability() >= 10 && WeatherTool.isSnow(daily.getWeatherCode())){
                    item.setViewVisibility(R.id.tv_humidity, View.VISIBLE);
                    // pre is reused to hold the truncated snow chance.
                    pre = (int) daily.getSnowProbability();
                    item.setTextViewText(R.id.tv_humidity, pre + "%");
                } else {
                    // INVISIBLE keeps the row's space for the percentage, unlike the header badge,
                    // which uses GONE.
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
