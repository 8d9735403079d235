package app.weather.forecast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;

import model.DailyForecast;
import weather.WeatherActivityLauncher;

/**
 * A tap on a day row of the main screen's daily list: kind 0 opens that day's detail screen, as a
 * tap on an hour opens the hour's.
 */
public final class DailyClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int kind;
    public final DailyForecast forecast;

    public DailyClickListener(RecyclerView.ViewHolder holder, int kind, DailyForecast forecast) {
        this.holder = holder;
        this.kind = kind;
        this.forecast = forecast;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            WeatherActivityLauncher.launchDetailWithInterstitial(view.getContext(), ActivityWeatherDayDetail.class,
                    String.valueOf(forecast.id));
        }
    }
}
