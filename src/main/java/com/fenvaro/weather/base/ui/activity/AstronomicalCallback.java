/*
 * OkHttp callback for the astronomy request. A response body is parsed with Gson into
 * AstronomyPicture and stored in ActivityTodayAstronomicalBase.astronomyCache. When the result is
 * not null, it is shown through a UiUpdateTask on the UI thread. Transport failures and read or
 * parse errors both show the load-failed message and hide the spinner. OkHttp calls these methods
 * off the main thread, so each view change is posted with runOnUiThread.
 */
package com.fenvaro.weather.base.ui.activity;

import app.data.AstronomyPicture;

import app.ui2.UiUpdateTask;

import android.view.View;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AstronomicalCallback implements Callback {
    /**
     * Held as the raw type, so its viewBinding must be cast to ActivityTodayAstronomicalBinding
     * before use.
     */
    public final ActivityTodayAstronomicalBase activity;

    public AstronomicalCallback(ActivityTodayAstronomicalBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A network failure is logged, then the error layout is shown and the loading indicator
        // hidden on the UI thread.
        e.printStackTrace();

        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ((ActivityTodayAstronomicalBinding) activity.viewBinding).errorTextTv.
                        setText(activity.getString(R.string.load_failed_text));
                ((ActivityTodayAstronomicalBinding) activity.viewBinding)
                        .loadingErrorLayout.setVisibility(View.VISIBLE);
                ((ActivityTodayAstronomicalBinding) activity.viewBinding)
                        .loadingPb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseBody responseBody = response.body();
        // With no body nothing is posted, so the screen keeps whatever loading state it had.
        if (responseBody != null) {
            try {
                // The body is read in full as a string whatever the HTTP status; a body that is
                // not valid AstronomyPicture JSON ends in the catch below.
                String jsonString = responseBody.string();

                Gson gson = new Gson();
                AstronomyPicture data = gson.fromJson(jsonString, AstronomyPicture.class);

                // The cache is written before the null check, so a null result, as Gson gives for
                // an empty body, clears it and the next loadAstronomyData fetches again.
                ActivityTodayAstronomicalBase.astronomyCache = data;

                if (data != null) {
                    activity.runOnUiThread(new UiUpdateTask(activity, data, 0));
                }

            } catch (Exception e) {
                e.printStackTrace();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        AstronomyPicture data = ActivityTodayAstronomicalBase.astronomyCache;
                        ((ActivityTodayAstronomicalBinding) activity.viewBinding).errorTextTv.
                                setText(activity.getString(R.string.load_failed_text));
                        ((ActivityTodayAstronomicalBinding) activity.viewBinding)
                                .loadingErrorLayout.setVisibility(View.VISIBLE);
                        ((ActivityTodayAstronomicalBinding) activity.viewBinding)
                                .loadingPb.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
