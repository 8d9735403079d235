/*
 * Routes each observed value to one of three activities, chosen by the kind given at construction.
 * Kind 0 schedules a weather update on the report screen, kind 1 sets the radar screen's window
 * background, and any other kind sets the hour-detail screen's window background. Each branch
 * casts the host without a check, so the host must be the activity its kind expects.
 */
package app.ui2;

import androidx.lifecycle.Observer;
import app.aqi.ui.UiUpdateRunnable;
import app.updates.WeatherData;
import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;

public final class ActivityObserver implements Observer {

    public final int kind;
    public final BaseActivity host;

    public ActivityObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                WeatherData weatherData = (WeatherData) o;
                ActivityJmaReportBase activity = (ActivityJmaReportBase) host;
                ActivityJmaReportBaseBinding binding = (ActivityJmaReportBaseBinding) activity.viewBinding;
                // Posting through the root view delays the UiUpdateRunnable by 500 ms and runs it
                // on that view's UI thread, with the weather data passed along as received.
                binding.activityRoot.postDelayed(new UiUpdateRunnable(activity, 1, weatherData), 500);
                return;
            }
            case 1: {
                Integer background = (Integer) o;
                ActivityMsnRadarBase activity = (ActivityMsnRadarBase) host;
                activity.getWindow().setBackgroundDrawableResource(background);
                return;
            }
            default: {
                Integer background = (Integer) o;
                ActivityWeatherHourDetail activity = (ActivityWeatherHourDetail) host;
                // A value of -1 leaves the current window background in place; the radar branch
                // above applies every value it gets.
                if (background != -1) {
                    activity.getWindow().setBackgroundDrawableResource(background);
                }
                return;
            }
        }
    }
}
