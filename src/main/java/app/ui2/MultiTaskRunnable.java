/*
 * Runs one task chosen by kind against param. Kind 0 loads and sorts the city list and then posts
 * a visibility update. Kind 1 fetches next month's horoscope over HTTP and merges it into the
 * shared static lists. Kind 2 hides the day-detail loading bar, kind 3 reveals the hourly
 * fragment's content, and any other kind scrolls the presenter's list to the top. Kind 1 makes a
 * blocking network call, which Android rejects on the main thread, so it hands its UI changes back
 * through runOnUiThread.
 */
package app.ui2;

import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.CountryFirstComparator;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;
import android.view.View;
import app.ui.click.ViewVisibilityRunnable;
import app.widget.theme.LayoutRunnable;
import app.aqi.ui.ActionRunner;
import app.updates.WeatherRepository;
import app.weather.hourly.HourlyWeatherFragment;
import app.weather3.WeatherIndexPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object param;

    public MultiTaskRunnable(int kind, Object param) {
        this.kind = kind;
        this.param = param;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object param = this.param;
        if (kind == 0) {
            ActivityCitiesSearchBase activity = (ActivityCitiesSearchBase) param;
            // The loaded list is assigned to allCities and then sorted in place with
            // CountryFirstComparator, so the field holds the sorted order before the visibility
            // update is posted.
            Collections.sort(activity.allCities = WeatherRepository.CityDatabase.loadCities(), new CountryFirstComparator());
            // The view change goes through runOnUiThread because this task can be running on a
            // worker thread.
            activity.runOnUiThread(new ViewVisibilityRunnable(1, activity));
            return;
        }
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    ((WeatherIndexPresenter) param).binding.weatherMainRecycler.scrollToPosition(0);
                    return;
                }
                try {
                    // By the time this runs the fragment may have lost its binding or been
                    // detached, and then nothing is shown. Exceptions are printed and swallowed.
                    if (((HourlyWeatherFragment) param).binding != null && !((HourlyWeatherFragment) param).isDetached()) {
                        ((HourlyWeatherFragment) param).binding.hourlyContentLayout.setVisibility(View.VISIBLE);
                        ((HourlyWeatherFragment) param).binding.appBar.setVisibility(View.VISIBLE);
                        ((HourlyWeatherFragment) param).binding.appBar.setExpanded(true);
                        ((HourlyWeatherFragment) param).binding.loadingBar.setVisibility(View.GONE);
                        ((HourlyWeatherFragment) param).binding.hourlyRv.scrollToPosition(((HourlyWeatherFragment) param).scrollPosition);
                        ((HourlyWeatherFragment) param).binding.dataEmptyLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            ((ActivityWeatherDayDetail) param).viewBinding.loadingBar.setVisibility(View.GONE);
            return;
        }
        ActivityConstellationBase activity = (ActivityConstellationBase) param;
        // The next-month string is appended to the daily horoscope base URL to form the request
        // address.
        String str = activity.getNextMonthString();
        OkHttpClient client = new OkHttpClient();
        // The POST sends an empty form body while declaring a JSON content type in its header.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .addHeader("content-type", "application/json")
                .url(ActivityConstellationBase.URL_DAILY_HOROSCOPE + str)
                .post(body)
                .build();
        try {
            // execute() blocks until the response arrives, which is why this call cannot run on
            // the main thread.
            Response resp = client.newCall(request).execute();
            String json = Objects.requireNonNull(resp.body()).string();
            ArrayList list = ActivityConstellationBase.parseHoroscopeList(json);
            // The next-month list is replaced by the new entries, while constellationBeanList is
            // appended to without being cleared first.
            ActivityConstellationBase.constellationNextMonthBeanList.clear();
            ActivityConstellationBase.constellationNextMonthBeanList.addAll(list);
            ActivityConstellationBase.constellationBeanList.addAll(list);
            // On success, LayoutRunnable kind 2 updates the screen on the UI thread.
            activity.runOnUiThread(new LayoutRunnable(2, activity));
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O failure the stack trace is printed and ActionRunner kind 2 runs on the UI
            // thread instead.
            activity.runOnUiThread(new ActionRunner(2, activity));
        }
    }
}
