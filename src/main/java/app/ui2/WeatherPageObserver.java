package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.soldenor.AlertRemindFragment;
import app.forecast.ForecastBuilder;
import app.updates.WeatherData;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAlarmBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;

// raw: This class observes changes in LiveData and updates the UI accordingly based on the case.
public final class WeatherPageObserver implements Observer {

    // raw: Case index that determines the behavior of the observer.
    public final int kind;

    // raw: Reference to the BaseActivity instance this observer interacts with.
    public final BaseActivity activity;

    // raw: Constructor initializes the case and the corresponding activity.
    public WeatherPageObserver(BaseActivity activity, int index) {
        // raw: Store the case index to differentiate behaviors.
        this.kind = index;

        // raw: Store the reference to the BaseActivity instance.
        this.activity = activity;
    }

    // raw: Method triggered when the observed LiveData is updated.
    @Override
    public void onChanged(Object t) {
        // raw: Retrieve the stored activity instance.
        BaseActivity activity = this.activity;

        // raw: Select the behavior based on the stored case index.
        switch (kind) {
            // Kind 0: non-null data puts an AlertRemindFragment for that city into the container;
            // null data does nothing.
            case 0:
                // raw: Cast the observed data to a WeatherData object.
                WeatherData weatherData = (WeatherData) t;

                // raw: Read the static uiStyleDefault field of ActivityWeatherAlarmBase.
                int defaultUiStyle = ActivityWeatherAlarmBase.uiStyleDefault;

                // raw: Cast the activity to ActivityWeatherAlarmBase to access specific methods.
                activity = (ActivityWeatherAlarmBase) activity;
                // getClass() acts as a null check on the cast activity.
                activity.getClass();

                // raw: Check if weatherData is not null before proceeding.
                if (weatherData != null) {
                    // raw: Get the city ID from the WeatherData object.
                    int cityId = weatherData.location.cityId;

                    // raw: Create a new Bundle to store the city ID for the fragment.
                    Bundle bundle = new Bundle();
                    // The fragment receives the city only through this "cityId" argument key.
                    bundle.putInt("cityId", cityId);

                    // raw: Create a new AlertRemindFragment instance with the cityId argument.
                    Fragment fragment = new AlertRemindFragment();
                    fragment.setArguments(bundle);

                    // Destroyed activities are skipped, and any Throwable from the transaction is
                    // printed rather than thrown, so a late update cannot escape onChanged.
                    try {
                        // raw: If the activity is not destroyed, load the fragment into the container.
                        if (!activity.isDestroyed()) {
                            // raw: Get the FragmentManager and begin a fragment transaction.
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();

                            // raw: Put the fragment into the container and run the transaction.
                            transaction.replace(R.id.fragment_layout, fragment, null);
                            transaction.commitAllowingStateLoss();
                        }
                    } catch (Throwable th) {
                        // raw: Print the stack trace if any exception occurs during the transaction.
                        th.printStackTrace();
                    }
                }
                // raw: Break out of the switch case after processing.
                break;
            // Kind 1 reads the city's data again through a new ForecastBuilder instead of using
            // the observed object, and does nothing when either is null.
            case 1:
                // raw: Cast the observed data to a WeatherData object.
                WeatherData healthData = (WeatherData) t;

                // raw: Read the static uiStyleDefault field of ActivityWeatherHealthBase.
                int healthUiStyle = ActivityWeatherHealthBase.uiStyleDefault;

                // raw: Cast the activity to ActivityWeatherHealthBase to access specific methods.
                ActivityWeatherHealthBase healthActivity = (ActivityWeatherHealthBase) activity;
                healthActivity.getClass();

                // raw: Check if healthData is not null before proceeding.
                if (healthData != null) {
                    // raw: Create a new ForecastBuilder to fetch more weather details.
                    ForecastBuilder builder = new ForecastBuilder();

                    // raw: Set the location using the cityId from the healthData object.
                    builder.setCityId(healthData.location.cityId);

                    // raw: Get the weather data for the specified location.
                    WeatherData weatherInfo = builder.getWeatherData();

                    // raw: If the weather info is not null, proceed to display health data.
                    if (weatherInfo != null) {
                        // raw: Check if the health data is available.
                        int healthFlag = weatherInfo.checkUpdate(WeatherData.UPDATE_LIFE_INDEX);
                        // A non-zero result means data under UPDATE_LIFE_INDEX is still missing. Those same
                        // flags are passed to requestUpdate, and the progress bar replaces the list
                        // until data arrives; zero shows health data at once.
                        if (healthFlag != 0) {
                            // raw: If health data is not available, add an update listener.
                            if (healthActivity.updateListener == null) {
                                // Registered only while updateListener is null, so only the first
                                // weatherInfo seen gets a listener and repeated updates add no
                                // duplicates.
                                healthActivity.updateListener = healthActivity.new HealthUpdateCallback(weatherInfo);
                                weatherInfo.addUpdateListener(healthActivity.updateListener);
                            }

                            // raw: Fetch health data.
                            weatherInfo.requestUpdate(healthFlag, true);

                            // raw: Show progress bar while data is being fetched.
                            ((ActivityWeatherHealthBaseBinding) healthActivity.viewBinding).progressBar.setVisibility(View.VISIBLE);
                            ((ActivityWeatherHealthBaseBinding) healthActivity.viewBinding).recyclerHealth.setVisibility(View.GONE);
                        } else {
                            // raw: If health data is already available, display it.
                            healthActivity.showHealthData(weatherInfo);
                        }
                    }
                }
                // raw: Break out of the switch case after processing.
                break;
            // Kind 2: -1 keeps the current window background, and a null Integer throws when
            // unboxed.
            case 2:
                // raw: Cast the observed data to an Integer representing a resource ID for a window background.
                Integer resolvedId = (Integer) t;

                // raw: Get the request code for ActivityWeatherAqi.
                int requestCode = ActivityWeatherAqi.REQUEST_CODE;

                // raw: Cast the activity to ActivityWeatherAqi to access specific methods.
                activity = (ActivityWeatherAqi) activity;
                activity.getClass();

                // raw: Check if the resolved ID is not -1 and set the window background.
                if (resolvedId.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(resolvedId.intValue());
                }
                // raw: Break out of the switch case after processing.
                break;
            // Other kinds differ from kind 2: null is the skip value, and -1 is passed to
            // setBackgroundDrawableResource unchanged.
            default:
                // raw: Cast the observed data to an Integer representing a resource ID for a window background.
                Integer manageResId = (Integer) t;

                // raw: Get the request code for ActivityWeatherManage.
                int manageDefault = ActivityWeatherManage.DEFAULT_VALUE;

                // raw: Cast the activity to ActivityWeatherManage to access specific methods.
                activity = (ActivityWeatherManage) activity;

                // raw: Check if the resolved ID is not null and set the window background if possible.
                if (manageResId == null) {
                    // raw: Call the getClass method if the resolved ID is null.
                    activity.getClass();
                } else {
                    // raw: Set the window background using the resolved ID.
                    activity.getWindow().setBackgroundDrawableResource(manageResId.intValue());
                }
                // raw: Break out of the switch case after processing.
                break;
        }
    }
}
