/*
 * Shows, hides or fills views for one of six actions chosen by kind, with payload cast to the type
 * that action needs. Kinds 0 and 3 hide radar UI, kinds 1 and 2 reveal the search list and the
 * volcano layout, kind 4 opens the soft keyboard, and any other kind calls SmartRefreshLayout.b.
 */
package app.ui.click;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.PageFinishListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.core.content.ContextCompat;
import app.weather.dialog.RadarWebViewCallback;
import app.weather.dialog.WeatherRadarFragment;

public final class ViewVisibilityRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public ViewVisibilityRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PageFinishListener pageFinishListener = (PageFinishListener) payload;
                // Unlike kind 0 of ViewActionRunnable, this sets GONE without checking the current
                // visibility.
                pageFinishListener.owner.binding.radarPb.setVisibility(View.GONE);
                return;
            }
            case 1: {
                ActivityCitiesSearchBase activityCitiesSearchBase = (ActivityCitiesSearchBase) payload;
                // The adapter receives allCities before the recycler is made visible, so the list
                // appears already filled.
                activityCitiesSearchBase.searchAdapter.setItems(activityCitiesSearchBase.allCities);
                ((ActivityCitiesSearchBaseBinding) activityCitiesSearchBase.viewBinding).searchRecycler.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                ActivityJmaVolcanoBase activityJmaVolcanoBase = (ActivityJmaVolcanoBase) payload;
                ((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).volcanoLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                RadarWebViewCallback radarWebViewCallback = (RadarWebViewCallback) payload;
                WeatherRadarFragment fragment = radarWebViewCallback.fragment;
                fragment.binding.btnLocationMy.setVisibility(View.GONE);
                fragment.binding.btnExitFullMap.setVisibility(View.GONE);
                return;
            }
            case 4: {
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; the payload view both supplies the
                // context and receives the input.
                ContextCompat.getSystemService(((View) payload).getContext(), InputMethodManager.class).showSoftInput((View) payload, 1);
                return;
            }
            default: {
                SmartRefreshLayout.b((SmartRefreshLayout) payload);
                return;
            }
        }
    }
}
