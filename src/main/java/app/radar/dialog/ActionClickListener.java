/*
 * Routes a tap to one of twelve numbered actions plus a default. The constructor fixes the action
 * number and the object it acts on. onClick switches on the number, casts the object to the type
 * that branch needs and calls into it. Most branches close a screen, reload data, forward a click
 * to another view, or open a dialog or activity. Type 1 stacks the AQI city list over the AQI
 * page, and type 6 applies a newly picked weather data source. The two final fields are the only
 * state, so each instance serves one fixed action.
 */
package app.radar.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.ui.activity.ActivityJmaReport;

import java.lang.ref.WeakReference;

import launch.ActivityLauncher;
import listeners.ActivityListeners;
import app.aqi.ui.AqiFragment;
import app.aqi.ui.CityListFragment;
import app.ui2.AlwaysReadyNavigationListener;
import app.updates.WeatherRepository;
import app.weather.dialog.AlwaysReadyDialogFragment;
import app.weather.holder.HeaderHolder;
import app.weather.holder.JmaReportHolder;
import app.weather.detail.WeatherDetailFragment;
import com.fenvaro.weather.R;

/**
 * Same type-and-target pattern as ClickDispatcher, but the numbering is independent, so equal
 * numbers mean different actions. Default expects a WeatherDetailFragment and opens InfoDialogFragment.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed in the constructor; it decides the branch every click of this instance takes.
     */
    public final int actionType;
    /**
     * Must be an instance of the class that the branch for actionType casts to, or the click fails
     * with ClassCastException.
     */
    public final Object actionTarget;

    public ActionClickListener(int actionType, Object actionTarget) {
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
                // Switches the AQI page into city-list mode: updateControls(false) runs first,
                // then the title changes. The isAdded check guards getString, which needs the
                // fragment attached to a context.
                AqiFragment fragment = (AqiFragment) actionTarget;
                fragment.updateControls(false);
                if (fragment.isAdded()) {
                    fragment.cityName.setText(fragment.getString(R.string.aqi_city_list_title));
                }
                // show the city list above the AQI page
                Fragment mainFragment = fragment.getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment");
                // If the main AQI fragment exists, it is hidden rather than removed, so it keeps
                // its state and reappears when the back stack is popped; ClickDispatcher type 1
                // does that pop. Otherwise, replace clears whatever sits in aqi_main_container.
                // Both paths build the same CityListFragment carrying the host's darkTheme flag.
                if (mainFragment != null) {
                    FragmentTransaction transaction = fragment.createChildTransaction();
                    transaction.hide(mainFragment);
                    boolean darkTheme = fragment.darkTheme;
                    Fragment cityListFragment = new CityListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_DARK_THEME", darkTheme);
                    cityListFragment.setArguments(bundle);
                    transaction.add(R.id.aqi_main_container, cityListFragment);
                    // Recording the transaction on the back stack lets a back press or
                    // popBackStack undo it, bringing back the hidden or replaced page.
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    FragmentTransaction transaction = fragment.createChildTransaction();
                    boolean darkTheme = fragment.darkTheme;
                    Fragment cityListFragment = new CityListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_DARK_THEME", darkTheme);
                    cityListFragment.setArguments(bundle);
                    transaction.replace(R.id.aqi_main_container, cityListFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;
            }
            case 2:
                ((MoonPhaseActivity) actionTarget).onBackPressed();
                break;
            case 3: {
                ActivityCitiesSearchBase activity = (ActivityCitiesSearchBase) actionTarget;
                // The Editable is cleared only when present, and loadCities then runs with the
                // search field empty.
                if (((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv.getText() != null) {
                    ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv.getText().clear();
                }
                activity.loadCities();
                break;
            }
            case 4:
                ((ActivityTodayAstronomicalBase) actionTarget).loadAstronomyData();
                break;
            case 5:
                ((ActivityWeatherManageBase) actionTarget).onBackPressed();
                break;
            case 6: {
                ActivitySwitchDatasourceBase activity = (ActivitySwitchDatasourceBase) actionTarget;
                // A value of -1 means nothing was picked, and picking the source already in use is
                // also skipped; in both cases there is no refresh, notification or interstitial
                // ad. Example: current source 2, selected 3: store 3, refresh all, notify, show
                // the ad, then go back.
                int selectedSource = activity.selectedDatasource;
                // apply a changed data source before leaving
                if (selectedSource != -1 && selectedSource != WeatherRepository.getDatasource()) {
                    // The new source is stored before refreshAll runs, then listeners registered
                    // for DISPLAY_DATASOURCE are told about the change.
                    WeatherRepository.Settings.setDataSource(selectedSource);
                    WeatherRepository.refreshAll();
                    ActivityListeners.notifyChanged(ActivitySettingWindowBase.DISPLAY_DATASOURCE);
                    ApplicationWeatherBase instance = ApplicationWeatherBase.getInstance();
                    AdsHelper.Companion.get(instance).showInterstitialAd(activity);
                }
                // Runs on every path, so the screen closes whether or not the source changed.
                activity.onBackPressed();
                break;
            }
            case 7: {
                DailyDetailFragment detailFragment = (DailyDetailFragment) actionTarget;
                // Same order as ClickDispatcher type 7: the host's newDataSource is set before
                // updateSelection, here with 4.
                detailFragment.host.newDataSource = 4;
                detailFragment.updateSelection(4);
                break;
            }
            case 8:
                ((HourlyDetailFragment) actionTarget).binding.owLayout.callOnClick();
                break;
            case 9:
                // The holder is not a context, so its itemView's context starts the report screen.
                ActivityLauncher.start(((JmaReportHolder) actionTarget).itemView.getContext(), ActivityJmaReport.class);
                break;
            case 10:
                CityLocationMapView.toggleAddressShowType((CityLocationMapView) actionTarget);
                break;
            case 11: {
                HeaderHolder holder = (HeaderHolder) actionTarget;
                // Same dialog as ClickDispatcher type 14, but with an AlwaysReadyNavigationListener instead
                // of an AlwaysReadyListener.
                AlwaysReadyDialogFragment.show(new WeakReference<>(holder.itemView.getContext()), new AlwaysReadyNavigationListener(holder));
                break;
            }
            default: {
                WeatherDetailFragment fragment = (WeatherDetailFragment) actionTarget;
                // Reached by every number outside 0..11; only a weak reference to the fragment's
                // context is handed to InfoDialog.show.
                InfoDialog.show(new WeakReference<>(fragment.getContext()));
                break;
            }
        }
    }
}
