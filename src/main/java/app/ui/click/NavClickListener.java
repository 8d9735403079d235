/*
 * Dispatches clicks for many views through one class: an action code and a target are fixed at
 * construction, and onClick casts the target to the type its case needs. Codes 0 to 8 have cases,
 * and every other value is handled by the default, which scrolls a WeatherDetailFragment's
 * wind-speed chart. Several cases only forward the click, either to another view's listener or to
 * a target method, while case 2 rebuilds the city-search layout into the Japanese preset-city
 * view. The code and target must match, or the cast fails when the user clicks.
 */
package app.ui.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.ui.LibraryMembers;
import app.weather.detail.WeatherDetailFragment;
import app.weather.holder.HeaderHolder;
import weather.WeatherActivityLauncher;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Chooses the case in onClick; 0 to 8 have their own cases, and any other value runs the
     * default.
     */
    public final int clickAction;
    /**
     * Must be an instance of the type the chosen case casts to, for example
     * ActivityCitiesSearchBase for action 2.
     */
    public final Object clickTarget;

    public NavClickListener(int actionCode, Object target) {
        this.clickAction = actionCode;
        this.clickTarget = target;
    }

    @Override
    public void onClick(View v) {
        switch (clickAction) {
            case 0: {
                // Zoom the radar map out
                int defaultLayer = GoWeatherRadarLayout.DEFAULT_ZERO;
                GoWeatherRadarLayout base = (GoWeatherRadarLayout) this.clickTarget;
                // The layer panel is refreshed first, and then the "javascript:" URL runs the
                // page's zoom_out function inside radarWebView.
                base.refreshLayerPanel();
                base.radarWebView.loadUrl("javascript:zoom_out();");
                break;
            }
            case 1: {
                AqiDailyHolder weatherAqiTab = (AqiDailyHolder) this.clickTarget;
                if (weatherAqiTab.chartCache != null) {
                    // Follows the same pattern as the other AQI tab listeners, but uses index 4;
                    // nothing happens while chartCache is null.
                    weatherAqiTab.forecastAdapter.setData(4, weatherAqiTab.chartCache.get(4));
                    weatherAqiTab.updateTabs();
                }
                break;
            }
            case 2: {
                // Japanese preset city select view switch
                int base_2 = ActivityCitiesSearchBase.IS_ADD_NEW_LOCATION;
                ActivityCitiesSearchBase fg = (ActivityCitiesSearchBase) this.clickTarget;

                ((ActivityCitiesSearchBaseBinding) fg.viewBinding).viewSearchResultEmpty.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) fg.viewBinding).jpCitiesButton.setClickable(false);
                ((ActivityCitiesSearchBaseBinding) fg.viewBinding).jpCitiesButton.setCompoundDrawables(null, null, null, null);
                fg.jpCitiesExpanded = true;

                // Re-anchors the button next to jp_select_city. The value -1 is ConstraintLayout's
                // UNSET, which drops the old start-to-start constraint, and 0 is PARENT_ID, which
                // pins the end to the parent.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ActivityCitiesSearchBaseBinding) fg.viewBinding).jpCitiesButton.getLayoutParams();
                layoutParams.startToStart = -1;
                layoutParams.startToEnd = R.id.jp_select_city;
                layoutParams.topToTop = R.id.jp_select_city;
                layoutParams.bottomToBottom = R.id.jp_select_city;
                layoutParams.endToEnd = 0;
                ((ActivityCitiesSearchBaseBinding) fg.viewBinding).jpCitiesButton.setLayoutParams(layoutParams);

                ((ActivityCitiesSearchBaseBinding) fg.viewBinding).searchView.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) fg.viewBinding).searchRecycler.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) fg.viewBinding).jpCitySelectView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                // Back press handler
                int base5 = ActivityWeatherEarthquakeBase.uiStyleDefault;
                ActivityWeatherEarthquakeBase fy = (ActivityWeatherEarthquakeBase) this.clickTarget;
                fy.onBackPressed();
                break;
            }
            case 4: {
                int base6 = ActivitySwitchDatasourceBase.DEFAULT_FLAGS;
                ActivitySwitchDatasourceBase gm = (ActivitySwitchDatasourceBase) this.clickTarget;
                ((ActivityDatasourceSwitchBaseBinding) gm.viewBinding).wbCard.callOnClick();
                break;
            }
            case 5: {
                DailyDetailFragment fm = (DailyDetailFragment) this.clickTarget;
                // The host's newDataSource is set to 2 before updateSelection(2), so the stored
                // choice matches the highlighted one.
                fm.host.newDataSource = 2;
                fm.updateSelection(2);
                break;
            }
            case 6: {
                HourlyDetailFragment m = (HourlyDetailFragment) this.clickTarget;
                // Reuses whatever click listener wwoLayout already has.
                m.binding.wwoLayout.callOnClick();
                break;
            }
            case 7: {
                // material's dropdown end-icon delegate: show or hide its dropdown.
                LibraryMembers.call(this.clickTarget, "showHideDropdown");
                break;
            }
            case 8: {
                // Open the AQI screen
                HeaderHolder magicMirror = (HeaderHolder) this.clickTarget;
                // The Context comes from the holder's item view and is used to open the AQI screen
                // through the interstitial launcher.
                WeatherActivityLauncher.launchWithInterstitial(magicMirror.itemView.getContext(), ActivityWeatherAqi.class);
                break;
            }
            default: {
                WeatherDetailFragment detail = (WeatherDetailFragment) this.clickTarget;
                // Reached for action 9 and any other unmatched code; it returns the wind-speed
                // scroller to offset (0, 0).
                detail.binding.windSpeedScroll.smoothScrollTo(0, 0);
                break;
            }
        }
    }
}
