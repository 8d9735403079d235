/*
 * One callback that serves two roles, depending on what target is. As an ActivityResultCallback
 * for a multiple-permission request, it expects a BaseBindingFragment. As a refresh-layout
 * OnScrollListener, it expects a WeatherIndexPresenter. Each method casts target to its own type,
 * so passing the wrong kind of object throws ClassCastException in that method.
 */
package app.weather.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import citymap.BaseBindingFragment;
import location.OpenSettingsListener;
import app.weather3.WeatherIndexPresenter;

import androidx.activity.result.ActivityResultCallback;
import com.fenvaro.weather.R;

import com.fenvaro.weather.databinding.LayoutWeatherIndexPageBinding;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnScrollListener;

import java.util.Map;

public final class PermissionAndScrollHandler implements ActivityResultCallback, OnScrollListener {
    public final Object target;

    public PermissionAndScrollHandler(Object o) {
        this.target = o;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result maps each permission name to a granted Boolean; a missing entry counts as
        // denied.
        Map map = (Map) result;
        BaseBindingFragment baseBindingFragment = (BaseBindingFragment) this.target;
        Boolean fineGranted = (Boolean) map.get("android.permission.ACCESS_FINE_LOCATION");
        Boolean coarseGranted = (Boolean) map.get("android.permission.ACCESS_COARSE_LOCATION");
        // If either fine or coarse location is granted, prepareMapMode runs. Only when both are
        // denied is a snackbar shown instead.
        if (fineGranted == null || !fineGranted.booleanValue()) {
            if (coarseGranted == null || !coarseGranted.booleanValue()) {
                try {
                    // The snackbar's action text is colored white, and its action opens settings
                    // for this fragment.
                    Snackbar snackbar = Snackbar.make(baseBindingFragment.getContext(), baseBindingFragment.binding.getRoot(), baseBindingFragment.getString(R.string.location_permission_denied), Snackbar.LENGTH_LONG);
                    ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.WHITE);
                    snackbar.setAction(baseBindingFragment.getString(R.string.permission_open_settings), new OpenSettingsListener(baseBindingFragment));
                    snackbar.show();
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            baseBindingFragment.prepareMapMode();
            return;
        }
        baseBindingFragment.prepareMapMode();
    }

    @Override
    public void onScroll(int offset) {
        LayoutWeatherIndexPageBinding layoutWeatherIndexPageBinding = ((WeatherIndexPresenter) this.target).binding;
        if (layoutWeatherIndexPageBinding.weatherMainRefresh.getState() == RefreshState.PullDownToRefresh) {
            // The alpha fades over the first 100px of pull. An offset of 50 gives 0.5, and 100 or
            // more gives 0. The view is set GONE once alpha is at or below 0.1, that is from
            // an offset of 90. A cancel resets the alpha but does not change visibility.
            float max = Math.max(1.0f - (offset / 100.0f), 0.0f);
            layoutWeatherIndexPageBinding.datasourceWantChangeLayout.setAlpha(max);
            if (max <= 0.1f) {
                layoutWeatherIndexPageBinding.datasourceWantChangeLayout.setVisibility(View.GONE);
            }
        } else if (layoutWeatherIndexPageBinding.weatherMainRefresh.getState() == RefreshState.PullDownCanceled) {
            layoutWeatherIndexPageBinding.datasourceWantChangeLayout.setAlpha(1.0f);
        } else if (layoutWeatherIndexPageBinding.weatherMainRefresh.getState() != RefreshState.RefreshFinish) {
            layoutWeatherIndexPageBinding.datasourceWantChangeLayout.setAlpha(0.0f);
        }
    }
}
