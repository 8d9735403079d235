/*
 * Dispatches a tap to one of fifteen numbered actions plus a default, each acting on the object
 * passed along with the number. The constructor stores both, and onClick does all the work.
 * Branches close dialogs or activities, forward a click to another view, scroll, start an
 * animation, request location permission, open the data-source screen or show one of several
 * dialogs. Type 1 is the counterpart of ActionClickListener type 1: it pops the AQI city list off
 * the child back stack and restores the city name.
 */
package app.radar.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;
import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import java.lang.ref.WeakReference;

import app.aqi.ui.AqiFragment;
import app.repository.AirQualityRepository;
import citymap.CityLocationFragment;
import model.LocationInfo;
import model.HourlyForecast;
import app.ui2.MultiActionRunnable;
import app.weather.ListUtils;
import app.weather.dialog.AlwaysReadyDialogFragment;
import app.weather.dialog.ConstellationDialogFragment;
import app.weather.dialog.ForecastFragment;
import app.weather.holder.AlwaysReadyListener;
import app.weather.holder.HeaderHolder;
import app.weather3.WeatherIndexPresenter;
import app.weather.detail.WeatherDetailFragment;

/**
 * One listener class is shared by many screens. actionType picks the branch and actionTarget is
 * cast to the type that branch expects, so a mismatched pair throws ClassCastException on click.
 * Any type outside 0..14 falls to default and expects a WeatherDetailFragment.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int actionType;
    public final Object actionTarget;

    public ClickDispatcher(int actionType, Object actionTarget) {
        this.actionType = actionType;
        this.actionTarget = actionTarget;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0:
                ((SimpleDialogFragment) actionTarget).dismiss();
                break;
            case 1: {
                AqiFragment fragment = (AqiFragment) actionTarget;
                // Any exception in this branch is printed and swallowed, so a failed back step
                // leaves the screen as it is instead of crashing.
                try {
                    // go back from the child page to the AQI page, or leave the activity
                    if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        // popBackStack only schedules the pop, so the title and controls below are
                        // set before the list actually leaves. The name is looked up by cityId and
                        // stays as it is when no city is found.
                        childFragmentManager.popBackStack();
                        LocationInfo cityData = AirQualityRepository.instance.getCityData(fragment.cityId);
                        if (cityData != null) {
                            fragment.cityName.setText(cityData.cityName);
                        }
                        // Reverses the updateControls(false) made when the city list was shown.
                        fragment.updateControls(true);
                    } else if (fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2:
                ((SingleSunMoonView) actionTarget).animator.start();
                break;
            case 3: {
                // Focus is cleared at once, and MultiActionRunnable type 0 runs with the activity
                // 300 ms later through the search field's queue, not within this click.
                ActivityCitiesSearchBase activity = (ActivityCitiesSearchBase) actionTarget;
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv.clearFocus();
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv
                        .postDelayed(new MultiActionRunnable(0, activity), 300L);
                break;
            }
            case 4:
                ((ActivityTodayAstronomicalBase) actionTarget).onBackPressed();
                break;
            // Animates visibilityScroll back to its top-left position (0, 0).
            case 5:
                ((ActivityWeatherTrendBaseBinding) ((ActivityWeatherTrendBase) actionTarget).viewBinding).visibilityScroll
                        .smoothScrollTo(0, 0);
                break;
            // Routes the tap into owCard's own click handler, so both taps behave the same.
            case 6:
                ((ActivityDatasourceSwitchBaseBinding) ((ActivitySwitchDatasourceBase) actionTarget).viewBinding).owCard.callOnClick();
                break;
            case 7: {
                DailyDetailFragment detailFragment = (DailyDetailFragment) actionTarget;
                // newDataSource is set before updateSelection so the state already holds 3 when
                // the callback runs. ActionClickListener case 7 uses 4.
                detailFragment.host.newDataSource = 3;
                detailFragment.updateSelection(3);
                break;
            }
            case 8:
                ((HourlyDetailFragment) actionTarget).binding.wbLayout.callOnClick();
                break;
            case 9:
                ((ConstellationDialogFragment) actionTarget).dismiss();
                break;
            case 10:
                ((_JmaMapWebView) actionTarget).enterFullscreen();
                break;
            case 11: {
                // Fine and coarse location are requested in one call; the result goes to the
                // callback the fragment registered with permissionLauncher.
                String[] permissions = {"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"};
                ((CityLocationFragment) actionTarget).permissionLauncher.launch(permissions);
                break;
            }
            case 12:
                ((ActivityWeatherHourDetail) actionTarget).onBackPressed();
                break;
            case 13: {
                WeatherIndexPresenter presenter = (WeatherIndexPresenter) actionTarget;
                // The data-source screen starts from the presenter's fragment context. The prompt
                // layout is hidden right after, so it is gone when the user returns.
                ActivityDatasourceSwitch.actionStart(presenter.fragmentRef.get().getContext());
                presenter.binding.datasourceWantChangeLayout.setVisibility(View.GONE);
                break;
            }
            case 14: {
                HeaderHolder holder = (HeaderHolder) actionTarget;
                // Same dialog as ActionClickListener type 11, but with an AlwaysReadyListener.
                AlwaysReadyDialogFragment.show(new WeakReference<>(holder.itemView.getContext()), new AlwaysReadyListener(holder));
                break;
            }
            default: {
                WeatherDetailFragment fragment = (WeatherDetailFragment) actionTarget;
                // The chart's current item picks the hourly entry, which is used only when it
                // falls inside the list. Example: 24 entries accept 0..23, so -1 or 24 shows no
                // dialog, and an empty list is rejected first by ListUtils.isEmpty.
                int currentItemIndex = fragment.binding.windSpeedChart.getCurrentItemIndex();
                if (!ListUtils.isEmpty(fragment.hourlyForecasts) && currentItemIndex >= 0 && currentItemIndex < fragment.hourlyForecasts.size()) {
                    HourlyForecast hourlyData = fragment.hourlyForecasts.get(currentItemIndex);
                    ForecastFragment.showDialog(new WeakReference<>(fragment.getContext()), hourlyData, true);
                }
                break;
            }
        }
    }
}
