/*
 * Builds and shows a floating daily-weather dialog for the current city from its cached forecast.
 * It keeps only upcoming hourly entries and recent daily entries, fills the header from the first
 * upcoming hour or else from today, and lists up to five days. The dialog is shown as an overlay
 * window from the application context and stored in AlertDialogHolder, and a held dialog blocks
 * any further one. DialogStats bounds how many times this may run through.
 */
package app.weather.notify;

import app.util2.AppConfig;
import app.util2.WeatherCodeMapper;
import app.util2.WeatherFormat;

import app.weather.ui.DailySummaryAdapter;

import display.DialogContent;

import app.weather.ListUtils;
import app.weather.WeatherDataUtils;

import stats.DialogStats;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alertui.AlertClickListener;
import com.fenvaro.weather.R;
import popup.AlertDialogHolder;
import popup.AlertDismissListener;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AlertDialogShower implements Runnable {
    @Override
    public final void run() {
        // Reaches the application through the registered notification callback's outer instance,
        // which requires that callback to be an ApplicationWeatherBase.NotificationCallback.
        ApplicationWeatherBase applicationWeatherBase = ((ApplicationWeatherBase.NotificationCallback) NotifyState.notificationHolder.callback).outer;

        // Proceeds while the shown count has not passed the maximum, so equal values still build
        // one more dialog: shownCount 3 with maxShowCount 3 goes ahead.
        if (DialogStats.shownCount <= DialogStats.maxShowCount) {
            int lastCityId = AppConfig.getCurrentCityId();

            WeatherRepository.getAll();
            WeatherData data = WeatherRepository.getWeather(lastCityId);
            DialogContent content = null;
            if (data != null) {
                // The first upcoming hourly entry stands for the current hour; an empty list
                // leaves currentHour null, so the header falls back to today's daily entry.
                List<HourlyForecast> hourlyForecasts = WeatherDataUtils.filterUpcomingEntries(data.hourlyForecasts);
                HourlyForecast currentHour = ListUtils.isEmpty(hourlyForecasts) ? null : hourlyForecasts.get(0);
                List<DailyForecast> dailyForecasts = WeatherDataUtils.filterRecentEntries(data.dailyForecasts);
                LocationInfo curWeatherLocation = data.city;
                content = new DialogContent();
                content.location = curWeatherLocation;
                content.currentHour = currentHour;
                content.dailyList = dailyForecasts;
            }

            // Nothing is shown without cached data for the city, without any daily entry, or while
            // an earlier dialog is still held in AlertDialogHolder.
            if (content == null) return;

            Context context = applicationWeatherBase.getApplicationContext();
            List<DailyForecast> forecastList = content.dailyList;
            if (ListUtils.isEmpty(forecastList)) return;
            if (AlertDialogHolder.dialog != null) return;

            // Inflated with a null parent because the view becomes the window's content only after
            // show().
            View view = LayoutInflater.from(context).inflate(R.layout.alert_daily_weather_dialog, null);
            TextView cityNameTv = view.findViewById(R.id.daily_dialog_city);
            LocationInfo curWeatherLocation = content.location;
            cityNameTv.setText(curWeatherLocation.name);

            DailyForecast today = forecastList.get(0);
            ImageView weatherIcon = view.findViewById(R.id.daily_dialog_icon);
            TextView tempTv = view.findViewById(R.id.daily_dialog_temp);
            View bgLayout = view.findViewById(R.id.daily_dialog_bg);

            HourlyForecast currentHour = content.currentHour;
            // The header prefers the current hour's code, icon and temperature; otherwise it uses
            // today's code, icon and high.
            if (currentHour != null) {
                ApplicationWeatherBase.RemoteCallbackImpl delegate2 = (ApplicationWeatherBase.RemoteCallbackImpl) ApplicationWeatherBase.getInstance().remoteCallback;
                int weatherType = currentHour.weatherCode;
                weatherType = WeatherCodeMapper.toBackgroundType(weatherType);

                ApplicationWeatherBase weatherBase = delegate2.outer;
                Drawable backgroundDrawable = weatherBase.getDrawable(weatherBase.getWeatherBackgroundResourceId(weatherType));
                bgLayout.setBackground(backgroundDrawable);

                weatherIcon.setImageResource(currentHour.iconRes);
                tempTv.setText(WeatherFormat.formatTemperature(currentHour.temperature) + " " + currentHour.description);
            } else if (today != null) {
                bgLayout.setBackgroundResource(applicationWeatherBase.getWeatherBackgroundResourceId(WeatherCodeMapper.toBackgroundType(today.weatherCode)));
                weatherIcon.setImageResource(today.iconRes);
                tempTv.setText(WeatherFormat.formatTemperature(today.maxTemp) + " " + today.description);
            }

            // " E" appends the abbreviated weekday to the configured date pattern, and the city's
            // time zone is used, so a day's timestamp shows the city's local date rather than the
            // device's.
            String timeFormat = AppConfig.getDatePattern() + " E";
            DateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
            dateFormat.setTimeZone(curWeatherLocation.timeZone);
            if (today != null) {
                TextView timeTv = view.findViewById(R.id.daily_dialog_date);
                long timeMillis = today.time;
                String formatString = dateFormat.format(new Date(timeMillis));
                timeTv.setText(formatString);

                TextView worstTempTv = view.findViewById(R.id.daily_dialog_max);
                String worstTemp = WeatherFormat.formatTemperature(today.maxTemp);
                worstTempTv.setText(worstTemp);

                TextView bestTempTv = view.findViewById(R.id.daily_dialog_min);
                String bestTemp = WeatherFormat.formatTemperature(today.minTemp);
                bestTempTv.setText(bestTemp);

                RecyclerView recyclerView = view.findViewById(R.id.daily_dialog_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                DailySummaryAdapter adapter = new DailySummaryAdapter();
                recyclerView.setAdapter(adapter);
                // At most five days go to the list: a seven-day forecast passes subList(0, 5), a
                // view of its first five entries, while shorter lists pass whole.
                if (forecastList.size() > 5) {
                    adapter.submitForecast(curWeatherLocation, forecastList.subList(0, 5));
                } else {
                    adapter.submitForecast(curWeatherLocation, forecastList);
                }
            }

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                AlertDialog dialog = builder.create();
                dialog.getWindow().setWindowAnimations(R.style.DailyDialogAnimation);
                int dialogType;
                // A dialog built on the application context has no activity window token, so it
                // needs an overlay window type: TYPE_APPLICATION_OVERLAY from API 26,
                // TYPE_SYSTEM_ALERT before it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialogType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    dialogType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                dialog.getWindow().setType(dialogType);
                // Size, content and background are set after show(), since AlertDialog installs
                // its own layout when first shown; setting the content afterwards replaces that
                // layout with the inflated view.
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // Width is five sixths of the screen, divided first in integers: 1080 px gives
                // 1080 / 6 * 5 = 900 px.
                layoutParams.width = displayMetrics.widthPixels / 6 * 5;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setContentView(view);
                // Color 0 is fully transparent, so only the inflated layout's own backgrounds
                // show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setOnDismissListener(new AlertDismissListener());
                Button okButton = view.findViewById(R.id.daily_dialog_ok);
                okButton.setOnClickListener(new AlertClickListener(context, content, dialog));
                // Recorded only after every step succeeded; if show() or setup throws, the
                // exception is printed, the holder stays null and a later run may try again.
                AlertDialogHolder.dialog = dialog;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
