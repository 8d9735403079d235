package app.ui2;

import app.data.AstronomyPicture;
import app.updates.WeatherData;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.ui.activity.ActivityLocationSearch;

// raw: This class observes LiveData updates and updates the UI based on the observed data.
public final class LiveDataObserver implements Observer {

    // raw: Index to select a specific case for the observer behavior.
    public final int kind;

    // raw: Reference to the BaseActivity instance that this observer operates on.
    public final BaseActivity activity;

    // raw: Constructor to initialize the observer with the specific activity and case index.
    public LiveDataObserver(BaseActivity activity, int index) {
        // raw: Set the case index to differentiate behaviors.
        this.kind = index;

        // raw: Store the reference to the BaseActivity instance.
        this.activity = activity;
    }

    // raw: This method is triggered when the observed LiveData object is updated.
    @Override
    public void onChanged(Object t) {
        // raw: Retrieve the stored reference to the BaseActivity instance.
        BaseActivity activity = this.activity;

        // raw: Use the kind to determine which behavior to execute.
        switch (kind) {
            // Kind 0 expects a Boolean; null or false does nothing.
            case 0:
                // raw: Cast the data to a Boolean value.
                Boolean isUpdate = (Boolean) t;

                // raw: Read the static astronomy cache field.
                AstronomyPicture cachedPicture = ActivityTodayAstronomicalBase.astronomyCache;

                // raw: Cast the activity to ActivityTodayAstronomicalBase to access specific methods.
                ActivityTodayAstronomicalBase astronomicalActivity = (ActivityTodayAstronomicalBase) activity;
                // getClass() only acts as a null check on the cast activity.
                astronomicalActivity.getClass();

                // raw: Check if isUpdate is true and the activity is not destroyed.
                if (isUpdate != null && isUpdate.booleanValue()) {
                    // raw: If the activity is not destroyed, call loadAstronomyData method.
                    if (!astronomicalActivity.isDestroyed()) {
                        // Any Throwable from loading, errors included, is swallowed, so a failed
                        // load never propagates out of onChanged.
                        try {
                            // raw: Load astronomy data if the activity is active.
                            astronomicalActivity.loadAstronomyData();
                        } catch (Throwable th) {
                            // raw: Catch and ignore any exceptions that may occur.
                        }
                    }
                }
                // raw: Break out of the switch case.
                break;
            // Kind 1: null WeatherData leaves datasourceManager and the title untouched.
            case 1:
                // raw: Retrieve the data as WeatherData from the observed object.
                WeatherData weatherData = (WeatherData) t;

                // raw: Cast the activity to ActivitySwitchDatasourceBase to handle datasource switching.
                ActivitySwitchDatasourceBase datasourceActivity = (ActivitySwitchDatasourceBase) activity;

                // raw: If weatherData is null, nothing is updated.
                if (weatherData == null) {
                    // raw: Read the static default flags field.
                    int defaultFlags = ActivitySwitchDatasourceBase.DEFAULT_FLAGS;
                    datasourceActivity.getClass();
                } else {
                    // raw: Set datasourceManager to the provided weatherData object.
                    datasourceActivity.datasourceManager = weatherData;

                    // raw: Update the UI title with the city name.
                    ((ActivityDatasourceSwitchBaseBinding) datasourceActivity.viewBinding).titleView.tvTitle
                            .setText(weatherData.location.cityName);

                    // raw: If datasourceManager is not null, update UI and start datasource update process.
                    if (datasourceActivity.datasourceManager != null) {
                        // The field was just assigned a non-null value, so this branch normally
                        // runs, refreshing the UI before startUpdate.
                        datasourceActivity.updateDatasourceUi();
                        datasourceActivity.startUpdate();
                    }
                }
                // raw: Break out of the switch case.
                break;
            // Any other kind treats the value as a drawable resource id. -1 keeps the current
            // window background, and a null Integer throws when unboxed.
            default:
                // raw: Cast the data as an Integer value representing a resource ID for window background.
                Integer resolvedId = (Integer) t;

                // raw: Get the request code for ActivityLocationSearch.
                int requestCode = ActivityLocationSearch.REQUEST_CODE;

                // raw: Cast the activity to ActivityLocationSearch to access specific methods.
                activity = (ActivityLocationSearch) activity;
                activity.getClass();

                // raw: Check if resolvedId is not -1 and set the window background.
                if (resolvedId.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(resolvedId.intValue());
                }
                // raw: Break out of the switch case.
                break;
        }
    }
}
