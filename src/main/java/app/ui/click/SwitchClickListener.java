/*
 * Runs one of eight coded click actions, plus a default, on a target object supplied together with
 * the code. Its heaviest case applies a data-source screen's choice. The index of the checked
 * radio button is mapped to a source code, stored, followed by a reload of all data and change
 * notifications, and then the screen closes. Another case switches the air-quality map to
 * max-value mode and requests data again. The remaining cases select a radar layer, an AQI chart
 * tab or a setting, confirm a dialog, move a day view to night, open a screen, or delegate to a
 * fragment.
 */
package app.ui.click;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import app.aqi.ui.DeferredActionRunner;
import app.updates.WeatherRepository;
import app.util2.AppConfig;
import app.weather.ListUtils;
import app.weather.detail.WeatherDetailFragment;
import app.weather.dialog.AlwaysReadyDialogFragment;
import app.weather.forecast2.DailyDetailFragment;
import app.weather.holder.DataSourceHolder;
import listeners.ActivityListeners;
import weather.WeatherActivityLauncher;

/**
 * SwitchClickListener — implements View.OnClickListener
 * and uses a switch on the "taskType" field to perform different actions.
 *
 * This consolidates various anonymous listener behaviors into one class.
 */
public final class SwitchClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the case; values 0 to 7 have their own cases, and any other value runs the default.
     */
    public final int taskType;
    /**
     * Must be the type the chosen case casts to, for example ActivityWeatherDataSourceBase for
     * type 4.
     */
    public final Object target;

    public SwitchClickListener(int type, Object target) {
        this.taskType = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (taskType) {
            case 0: {
                int defaultLayer = GoWeatherRadarLayout.DEFAULT_ZERO;
                GoWeatherRadarLayout base = (GoWeatherRadarLayout) this.target;
                // Selects layer 6, shows the layer controls and then resets the rotation flag to
                // false.
                base.selectLayer(6);
                base.showLayerControls();
                base.layerRotated = false;
                break;
            }
            case 1: {
                AqiDailyHolder w = (AqiDailyHolder) this.target;
                if (w.chartCache != null) {
                    // Shows cached chart entry 0; the click is ignored while chartCache is null.
                    w.forecastAdapter.setData(0, w.chartCache.get(0));
                    w.updateTabs();
                }
                break;
            }
            case 2: {
                int base1 = AqiMapHolder.NOT_SET;
                AqiMapHolder kh = (AqiMapHolder) this.target;
                try {
                    // Runs only when max mode is not already on, so repeated clicks do not clear
                    // and reload the map. The average button is unchecked explicitly before max is
                    // checked.
                    if (!kh.rbMax.isChecked()) {
                        kh.rbAverage.setChecked(false);
                        kh.rbMax.setChecked(true);

                        // The value mode is set to 1 before anything is cleared or requested, so
                        // the following request happens after the switch.
                        MoonAndAirMapHelper.setAirMapValueMode(1);

                        // The map and the pinned-id collection may not exist yet, so each is
                        // cleared only when present.
                        if (kh.googleMap != null) {
                            kh.googleMap.clear();
                        }

                        if (kh.pinnedCityIds != null) {
                            kh.pinnedCityIds.clear();
                        }

                        // Requests air data again for the last stored camera bounds.
                        kh.requestAirData(kh.cameraBounds);

                        if (kh.dialog != null) {
                            // The deferred runner is posted only when a dialog exists, and it runs
                            // 500 ms later.
                            kh.postDelayed(new DeferredActionRunner(0, kh), 500L);
                        }
                    }
                } catch (Exception e) {
                    // Any exception is printed and swallowed, leaving the map in whatever state it
                    // had reached.
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                ActivitySettingWindowBase base4 = (ActivitySettingWindowBase) this.target;
                // Child 1 is the second radio button and pairs with the non-pro
                // battery-optimization id; MenuClickListener uses child 2 with the pro id.
                RadioButton radioButton = (RadioButton) base4.optionGroup.getChildAt(1);
                radioButton.setChecked(true);
                base4.onOptionChecked(R.id.rb_ignore_battery_optimizations);
                break;
            }
            case 4: {
                // Save the selected data source and close the screen
                int base5 = ActivityWeatherDataSourceBase.uiStyleDefault;
                ActivityWeatherDataSourceBase base0 = (ActivityWeatherDataSourceBase) this.target;
                // When ListUtils.isAvailable fails, a cannot_use toast is shown and the screen
                // stays open.
                if (ListUtils.isAvailable(base0)) {
                    // Starts from the current index, so if no button is checked nothing counts as
                    // changed.
                    int newSelectedIndex = base0.selectedIndex;
                    // The first checked child's position becomes the new index.
                    for (int i = 0; i < ((ActivityWeatherDataSourceBinding) base0.viewBinding).settingRadioGroup.getChildCount(); i++) {
                        if (((RadioButton) ((ActivityWeatherDataSourceBinding) base0.viewBinding).settingRadioGroup.getChildAt(i)).isChecked()) {
                            newSelectedIndex = i;
                            break;
                        }
                    }
                    // Maps index 0 to 2, 1 to 3, 2 to 4 and 3 to 1; for example, checking the
                    // third button while selectedIndex is 0 sets dataSource to 4. Any other index
                    // leaves dataSource as it was but still saves it.
                    if (newSelectedIndex != base0.selectedIndex) {
                        if (newSelectedIndex == 0) {
                            base0.dataSource = 2;
                        } else if (newSelectedIndex == 1) {
                            base0.dataSource = 3;
                        } else if (newSelectedIndex == 2) {
                            base0.dataSource = 4;
                        } else if (newSelectedIndex == 3) {
                            base0.dataSource = 1;
                        }
                        // Shows an interstitial only for users who are neither premium nor have
                        // ads removed.
                        if (!AppConfig.isPremiumUser() && !AppConfig.isAdsRemoved()) {
                            AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(base0);
                        }
                        // The new source is stored first, followed by the reload and the two
                        // notifications.
                        WeatherRepository.Settings.setDataSource(base0.dataSource);
                        WeatherRepository.reloadAll();
                        ActivityListeners.notifyListeners();
                        ActivityListeners.notifyChanged(ActivitySettingWindowBase.DISPLAY_DATASOURCE);
                    }
                    // Closes the screen whether or not the choice changed.
                    base0.finish();
                } else {
                    try {
                        // A failure while showing the toast is printed and ignored.
                        Toast.makeText(base0, base0.getString(R.string.cannot_use), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
            case 5: {
                AlwaysReadyDialogFragment base6 = (AlwaysReadyDialogFragment) this.target;
                // Runs only while a listener is set: it calls onReady, dismisses the dialog and
                // clears the listener, so later clicks do nothing.
                if (base6.listener != null) {
                    base6.listener.onReady();
                    base6.dismiss();
                    base6.listener = null;
                }
                break;
            }
            case 6: {
                DailyDetailFragment base7 = (DailyDetailFragment) this.target;
                // Switches only from day to night; when isDaytime is already false the click has
                // no effect. Temperatures are rebound before the hourly views are rebuilt.
                if (base7.isDaytime) {
                    base7.isDaytime = false;
                    base7.bindTemperature();
                    base7.populateHourlyViews();
                }
                break;
            }
            case 7: {
                // Opens the launcher's ad-gated screen using the holder's item-view Context.
                WeatherActivityLauncher.launchWithAd(((DataSourceHolder) this.target).itemView.getContext());
                break;
            }
            default: {
                // Reached for type 8 and any other unmatched value.
                WeatherDetailFragment ub = (WeatherDetailFragment) this.target;
                ub.onActionClick();
                break;
            }
        }
    }
}
