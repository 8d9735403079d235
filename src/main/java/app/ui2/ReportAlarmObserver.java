/*
 * Handles observed values for two activities, chosen by kind. Kind 0 schedules an update of the
 * volcano report screen 500 ms after weather data arrives, and any other kind applies a drawable
 * resource as the alarm screen's window background. The host must be the activity its kind
 * expects.
 */
package app.ui2;

import androidx.lifecycle.Observer;
import app.ui.ActivityTask;
import app.updates.WeatherData;
import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;

public final class ReportAlarmObserver implements Observer {

    public final int kind;
    public final BaseActivity host;

    public ReportAlarmObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                WeatherData weatherData = (WeatherData) o;
                ActivityJmaVolcanoBase activity = (ActivityJmaVolcanoBase) host;
                ActivityJmaVolcanoBaseBinding binding = (ActivityJmaVolcanoBaseBinding) activity.viewBinding;
                // Posting on the root view delays ActivityTask kind 1 by 500 ms and runs it on
                // that view's thread, with the weather data passed along as received.
                binding.activityRoot.postDelayed(new ActivityTask(activity, 1, weatherData), 500);
                return;
            }
            default: {
                Integer background = (Integer) o;
                ActivityWeatherAlarm activity = (ActivityWeatherAlarm) host;
                // A value of -1 means no background change, so the window keeps its current
                // drawable.
                if (background != -1) {
                    activity.getWindow().setBackgroundDrawableResource(background);
                }
            }
        }
    }
}
