/*
 * Performs one of seven UI adjustments selected by kind, casting payload to the type each branch
 * expects. The adjustments are hiding the radar progress bar, capping a launch layout's height,
 * tinting a settings backdrop, calling SmartRefreshLayout.a, registering a host callback, hiding a
 * loading bar, and ending an active pull-to-refresh. Each branch reads or changes views reached
 * through the payload, so the caller must pair kind and payload correctly.
 */
package app.ui.click;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.PageFinishListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

import app.weather3.WeatherIndexPresenter;
import callback.HostCallback;
import com.fenvaro.weather.R;
import observer.ObserverHost;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public ViewActionRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Any kind other than 0 to 5 reaches the default branch, so payload must then be a
        // WeatherIndexPresenter.UpdateCallback.
        switch (kind) {
            case 0: {
                PageFinishListener pageFinishListener = (PageFinishListener) payload;
                GoWeatherRadarLayout layout = pageFinishListener.owner;
                // Only a VISIBLE bar is changed; an INVISIBLE one stays INVISIBLE rather than
                // becoming GONE.
                if (layout.binding.radarPb.getVisibility() == View.VISIBLE) {
                    layout.binding.radarPb.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                AbstractLaunchActivity activity = (AbstractLaunchActivity) payload;
                int screenHeight = activity.getResources().getDimensionPixelSize(R.dimen.launch_content_max_height);
                int layoutHeight = activity.contentLayout.getHeight();
                // Clamps the layout to launch_content_max_height: a 1400 px layout with a 1200 px
                // limit is set to 1200, and at or below the limit nothing changes. getHeight is 0
                // before layout, so running this too early leaves the height untouched.
                if (layoutHeight > screenHeight) {
                    ViewGroup.LayoutParams params = activity.contentLayout.getLayoutParams();
                    params.height = screenHeight;
                    activity.contentLayout.setLayoutParams(params);
                }
                return;
            }
            case 2: {
                ActivitySettingWindowBase activitySettingWindowBase = (ActivitySettingWindowBase) payload;
                ((ActivitySettingWindowBinding) activitySettingWindowBase.viewBinding).settingOutside.setBackgroundColor(Color.parseColor("#37000000"));
                return;
            }
            case 3: {
                SmartRefreshLayout.a((SmartRefreshLayout) payload);
                return;
            }
            case 4: {
                ObserverHost host = (ObserverHost) payload;
                // Each run builds a fresh HostCallback around the host and registers it in that
                // same host's registry.
                HostCallback hostCallback = new HostCallback(host);
                host.registry.register(hostCallback);
                return;
            }
            case 5: {
                ActivityWeatherHourDetail activityWeatherHourDetail = (ActivityWeatherHourDetail) payload;
                activityWeatherHourDetail.viewBinding.loadingBar.setVisibility(View.GONE);
                return;
            }
            default: {
                WeatherIndexPresenter.UpdateCallback weatherUpdateCallback = (WeatherIndexPresenter.UpdateCallback) payload;
                WeatherIndexPresenter weatherIndexPresenter = weatherUpdateCallback.owner;
                SmartRefreshLayout weatherMainRefresh = weatherIndexPresenter.binding.weatherMainRefresh;
                RefreshState refreshState = weatherMainRefresh.getState();
                // Only a layout in the Refreshing state is finished, after a 1000 ms delay and
                // marked as successful; any other state leaves it alone.
                if (refreshState == RefreshState.Refreshing) {
                    weatherIndexPresenter.binding.weatherMainRefresh.finishRefresh(1000, true);
                    return;
                }
                return;
            }
        }
    }
}
