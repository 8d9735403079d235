package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.aqi.ui.AqiFragment;
import app.util3.AqiHelper;
import app.forecast.ForecastBuilder;
import dates.DateFormats;
import app.util2.WeatherFormat;
import app.data.AirQualityData;
import model.DailyForecast;
import model.ForecastValue;
import model.HourlyForecast;
import model.LocationInfo;
import app.weather.forecast.ShareDailyAdapter;
import app.updates.WeatherData;
import app.weather.ListUtils;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAqiBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherNotification;
import com.fenvaro.weather.ui.share.ActivityWeatherShare;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

// raw: This class observes a LiveData instance and updates the UI based on the observed changes.
public final class WeatherScreenObserver implements Observer {

    // raw: A unique identifier indicating the type of action based on the index.
    public final int kind;

    // raw: Reference to the activity that will be updated when changes occur.
    public final BaseActivity activity;

    // raw: Constructor to initialize the observer with the specific activity context and action index.
    public WeatherScreenObserver(BaseActivity activity, int index) {
        // raw: Store the action index, which determines the behavior of the observer.
        this.kind = index;

        // raw: Store the reference to the activity to which this observer is attached.
        this.activity = activity;
    }

    // raw: This method is triggered when the observed data is updated.
    @Override
    public void onChanged(Object t) {
        // raw: Retrieve the reference to the activity for processing updates.
        BaseActivity activity = this.activity;

        // raw: Determine the type of action to perform based on the stored index.
        switch (kind) {
            // Kind 0 adds an AqiFragment for the city when data is non-null; null data does
            // nothing.
            case 0:
                // raw: Retrieve the updated weather data.
                WeatherData weatherData = (WeatherData) t;

                // raw: Read the static uiStyleDefault field of ActivityWeatherAqiBase.
                int defaultFlag = ActivityWeatherAqiBase.uiStyleDefault;

                // raw: Cast the activity to the correct type (ActivityWeatherAqiBase) and check if it's not null.
                FragmentActivity aqiActivity = (ActivityWeatherAqiBase) activity;
                // getClass() acts as a null check on the cast activity.
                aqiActivity.getClass();

                // raw: Add a fragment for displaying AQI data if weather data is available.
                if (weatherData != null) {
                    addAqiFragment(aqiActivity, weatherData);
                }
                break;

            // -1 keeps the current window background, and a null Integer throws when unboxed.
            case 1:
                // raw: Retrieve the resource ID for the window background to be set when the activity's state changes.
                Integer resId = (Integer) t;

                // raw: Retrieve the request code for the weather activity.
                int requestCode = ActivityWeatherCurrent.REQUEST_CODE;

                // raw: Cast the activity to the correct type (ActivityWeatherCurrent) and check if it's not null.
                activity = (ActivityWeatherCurrent) activity;
                activity.getClass();

                // raw: If the resource ID is valid, set the window background.
                if (resId.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(resId.intValue());
                }
                break;

            // Same rule as kind 1: -1 skips, and null throws when unboxed.
            case 2:
                // raw: Retrieve the resource ID for the window background to be set when the activity's state changes.
                Integer notificationResId = (Integer) t;

                // raw: Retrieve the request code for the weather notification.
                int notificationDefault = ActivityWeatherNotification.DEFAULT_VALUE;

                // raw: Cast the activity to the correct type (ActivityWeatherNotification) and check if it's not null.
                activity = (ActivityWeatherNotification) activity;
                activity.getClass();

                // raw: If the resource ID is valid, set the window background.
                if (notificationResId.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(notificationResId.intValue());
                }
                break;

            // Other kinds fill the share screen; null data does nothing.
            default:
                // raw: Retrieve the updated weather data.
                WeatherData shareData = (WeatherData) t;

                // raw: Read the static DEFAULT_STATE field of ActivityWeatherShare.
                int defaultState = ActivityWeatherShare.DEFAULT_STATE;

                // raw: Cast the activity to the correct type (ActivityWeatherShare) and check if it's not null.
                ActivityWeatherShare shareActivity = (ActivityWeatherShare) activity;
                shareActivity.getClass();

                // raw: If weather data is available, update the UI with the new weather information.
                if (shareData != null) {
                    updateWeatherUI(shareActivity, shareData);
                }
                break;
        }
    }

    // raw: Adds an AQI fragment to the activity.
    private void addAqiFragment(FragmentActivity activity, WeatherData weatherData) {
        // raw: Get the city ID for the weather data to fetch the corresponding AQI.
        int cityId = weatherData.location.cityId;

        // raw: Create a new fragment to display AQI information.
        Fragment fragment = new AqiFragment();

        // raw: Prepare a Bundle to pass the city ID to the fragment.
        Bundle bundle = new Bundle();
        // This key is "CITY_ID", unlike the "cityId" key used for the alert fragment, so each
        // fragment's own key must be kept.
        bundle.putInt("CITY_ID", cityId);
        fragment.setArguments(bundle);

        // raw: If the fragment is not already added, transaction it into the activity.
        if (!fragment.isAdded()) {
            // The fragment was created just above, so isAdded() is false and the transaction runs
            // on every non-null update.
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // raw: Put the AQI fragment into the specified container.
            transaction.replace(R.id.share_aqi_container, fragment, null);
            transaction.commitAllowingStateLoss();  // raw: Run the transaction.
        }
    }

    // raw: Updates the UI with the given weather data.
    private void updateWeatherUI(ActivityWeatherShare activity, WeatherData weatherData) {
        // raw: Create a new ForecastBuilder to handle the weather data.
        ForecastBuilder builder = new ForecastBuilder();
        // Data is read again for the city; a null result closes the share screen and nothing else
        // is filled.
        builder.setCityId(weatherData.location.cityId);

        // raw: Get the weather data.
        WeatherData latestData = builder.getWeatherData();
        if (latestData == null) {
            // raw: If no weather data is available, finish the activity.
            activity.finish();
            return;
        }

        // raw: Retrieve the location information (e.g., city name).
        LocationInfo locationInfo = latestData.location;

        // raw: Set the city name in the UI.
        activity.viewBinding.tvCityName.setText(locationInfo.cityName);

        // raw: Check if the hourly forecast is available and update the UI with the data.
        HourlyForecast hourlyForecast = builder.getHourlyForecast();
        // With no hourly forecast, temperature, description, wind, rain, dew point and icon stay
        // as they were; canShare is then set only from the daily forecast.
        if (hourlyForecast != null) {
            activity.viewBinding.tvTemp.setText(WeatherFormat.formatTemperature(hourlyForecast.temperature));
            activity.viewBinding.tvDesc.setText(hourlyForecast.description);

            // raw: Fetch wind details and update the UI accordingly.
            ForecastValue windDirection = hourlyForecast.getValue(13);
            // Value 16 is tried only when 15 is absent; if both are missing, the speed part is an
            // empty string.
            ForecastValue windSpeedValue = hourlyForecast.getValue(15);

            // raw: Get the formatted wind direction text.
            String windDirectionText = windDirection != null ? WeatherFormat.formatWindDirection(windDirection.value) : "";

            // raw: Retrieve the wind speed (if available).
            String windSpeedText = windSpeedValue != null ? windSpeedValue.value : "";
            // A null direction also yields an empty string, so the combined text can be just a
            // space.
            if (windSpeedValue == null) {
                ForecastValue windSpeed = hourlyForecast.getValue(16);
                if (windSpeed != null) {
                    windSpeedText = windSpeed.value;
                }
            }

            // raw: Combine the wind direction and speed into a single string.
            String windText = windDirectionText + " " + windSpeedText;
            activity.viewBinding.tvWind.setText(windText);

            // raw: Check and update the rain probability in the UI.
            ForecastValue rainProb = hourlyForecast.getValue(26);
            // The title and the source both switch. A present value is parsed and truncated, so
            // "37.8" shows 37; otherwise precipProbability is truncated. A non-numeric value
            // throws NumberFormatException.
            if (rainProb != null) {
                activity.viewBinding.tvRainProbTitle.setText(activity.getString(R.string.current_precipitation));
                StringBuilder sb = new StringBuilder();
                String rainProbText = sb.append((int) Double.parseDouble(rainProb.value)).append("%").toString();
                activity.viewBinding.tvRainProb.setText(rainProbText);
            } else {
                activity.viewBinding.tvRainProbTitle.setText(activity.getString(R.string.precipitation_probability_title));
                StringBuilder sb = new StringBuilder();
                String rainProbText = sb.append((int) hourlyForecast.precipitationProb).append("%").toString();
                activity.viewBinding.tvRainProb.setText(rainProbText);
            }

            // raw: Update dew point information if available.
            ForecastValue dewPoint = hourlyForecast.getValue(21);
            // Dew point tries value 21, then 12, then "--". The title text is changed only when 21
            // is present.
            if (dewPoint != null) {
                activity.viewBinding.tvDewPointTitle.setText(activity.getString(R.string.current_humidity));
                activity.viewBinding.tvDewPoint.setText(WeatherFormat.formatValue(dewPoint));
            } else {
                ForecastValue fallbackDewPoint = hourlyForecast.getValue(12);
                if (fallbackDewPoint != null) {
                    activity.viewBinding.tvDewPoint.setText(WeatherFormat.formatValue(fallbackDewPoint));
                } else {
                    activity.viewBinding.tvDewPoint.setText("--");
                }
            }

            // raw: Update the UV index if available.
            ForecastValue uvIndex = hourlyForecast.getValue(32);
            if (uvIndex != null) {
                // Rounded, so "5.5" shows 6. Setting canShare marks the UV field as filled and
                // blocks the daily fallback below.
                int uvIndexValue = (int) Math.round(Double.parseDouble(uvIndex.value));
                activity.viewBinding.tvUvIndex.setText(String.valueOf(uvIndexValue));
                activity.canShare = true;
            }

            // raw: Update the weather icon.
            activity.viewBinding.ivWeatherIcon.setImageResource(hourlyForecast.iconRes);
        }

        // raw: Get the daily forecast if available and update the UI.
        DailyForecast dailyForecast = builder.getDaily();
        // The time zone is read even without a daily forecast; the five-day list below uses it as
        // well.
        TimeZone timeZone = locationInfo.timeZone;
        if (dailyForecast != null) {
            activity.viewBinding.tvMaxTemp.setText(WeatherFormat.formatTemperature(dailyForecast.maxTemp));
            activity.viewBinding.tvMinTemp.setText(WeatherFormat.formatTemperature(dailyForecast.minTemp));

            // raw: Format the date for the forecast and update the UI.
            DateFormat dateFormat = DateFormats.todayFormat();
            // The date is formatted in the location's time zone rather than the device's, so it
            // shows that city's day.
            dateFormat.setTimeZone(timeZone);
            activity.viewBinding.tvTodayDate.setText(dateFormat.format(new Date(dailyForecast.time)));

            // raw: Update the UV index if not already set.
            if (!activity.canShare) {
                // The daily UV value is used only when no hourly UV value was set.
                ForecastValue uvIndex = dailyForecast.getValue(32);
                if (uvIndex != null) {
                    int uvIndexValue = (int) Math.round(Double.parseDouble(uvIndex.value));
                    activity.viewBinding.tvUvIndex.setText(String.valueOf(uvIndexValue));
                    activity.canShare = true;
                }
            }
        }

        // raw: If the UV index is not available, set a placeholder.
        if (!activity.canShare) {
            activity.viewBinding.tvUvIndex.setText("--");
        }

        // raw: Get air quality data and update the UI if available.
        AirQualityData airQualityData = latestData.airQuality();
        if (airQualityData != null) {
            // The cast truncates, so an aqi of 57.9 becomes 57 for the colour, the number and the
            // description alike.
            int aqiValue = (int) airQualityData.aqi;
            activity.viewBinding.ivAqiIcon.setColorFilter(activity.getResources().getColor(AqiHelper.getLevelColorRes(aqiValue, 0)));
            activity.viewBinding.tvAqiText.setText(String.valueOf(aqiValue));
            activity.viewBinding.tvAqiDesc.setText(AqiHelper.getLevelTextRes(aqiValue, 0));
        }

        // raw: Set up the daily forecast sharer for displaying future daily forecasts.
        activity.sharer = new ShareDailyAdapter(activity);
        activity.viewBinding.rvDaily.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.viewBinding.rvDaily.setAdapter(activity.sharer);

        // raw: Retrieve and show only the first 5 days of the daily forecast.
        List<DailyForecast> dailyForecasts = builder.getDailyForecasts();
        // Any non-empty list is shown, trimmed to at most the first 5; an empty list leaves
        // the new adapter empty.
        if (!ListUtils.isEmpty(dailyForecasts)) {
            // subList is a view of the builder's list; addAll below copies its elements into the
            // adapter's own list.
            List<DailyForecast> subList = dailyForecasts.subList(0, Math.min(5, dailyForecasts.size()));
            ShareDailyAdapter sharer = activity.sharer;
            (sharer.dateFormat = DateFormats.dailyFormat()).setTimeZone(timeZone);
            ArrayList items = sharer.items;
            items.clear();
            items.addAll(subList);
            sharer.notifyDataSetChanged();
        }
    }
}
