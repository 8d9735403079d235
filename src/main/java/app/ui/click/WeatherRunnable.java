/*
 * Performs one of several deferred jobs, chosen by a code fixed at construction, against a target
 * cast in run. Case 0 captures the radar web view to a cached PNG and stores its URI under
 * "radar_path". Case 1 is a polling loop for a wheel picker: while the scroll position keeps
 * changing it records the position and reposts its check task, and once two checks agree it
 * selects an item or posts a snap runnable. Case 3 labels the feels-like chart with its range, and
 * the default ends location lookup, cancels its timeout and reports failure.
 */
package app.ui.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.fenvaro.weather.databinding.LayoutMainHolderHeaderBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;
import com.fenvaro.weather.view.widget.view.WheelView;
import com.weather.lib_common_api.ui.guide.GuideLocationController;

import app.location.WeatherLocator;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.util2.ViewUtils;
import app.weather.detail.WeatherDetailFragment;
import app.weather.holder.HeaderHolder;
import chart.ChartUtils;
import wheel.SnapBackRunnable;
import wheel.SnapNextRunnable;

public final class WeatherRunnable implements Runnable {
    /**
     * Selects the case; 0 to 3 have their own cases, and any other value runs the default.
     */
    public final int actionType;
    /**
     * Must be the type the chosen case casts to, for example a WheelView for type 1.
     */
    public final Object actionTarget;

    public WeatherRunnable(int type, Object target) {
        this.actionType = type;
        this.actionTarget = target;
    }

    @Override
    public void run() {
        switch (this.actionType) {
            case 0: {
                // Save a snapshot of the radar view and remember its location
                GoWeatherRadarLayout.PageFinishListener listener = (GoWeatherRadarLayout.PageFinishListener) this.actionTarget;
                GoWeatherRadarView radarWebView = listener.layout.radarWebView;
                // Captures the view only when it exists, under the same file name every time; the
                // preference is written only when a URI comes back.
                if (radarWebView != null) {
                    Bitmap bitmap = ViewUtils.captureView(radarWebView);
                    Context context = listener.layout.getContext();
                    Uri uri = ViewUtils.saveBitmapToCache(context, "SAMPLEAPP_RADAR_IMAGE.png", bitmap);
                    if (uri != null) {
                        String imagePath = uri.toString();
                        AppUtils.saveStringPref(AppConfig.preferences, "radar_path", imagePath);
                    }
                }
                break;
            }
            case 1: {
                // Wheel scroll monitor and snap logic
                int defaultOffset = WheelView.DEFAULT_OFFSET;
                WheelView wheelPicker = (WheelView) this.actionTarget;
                int currentY = wheelPicker.getScrollY();
                // A difference of 0 means the wheel did not move since the last check, so it is
                // treated as settled.
                int scrollDiff = wheelPicker.lastScrollY - currentY;
                if (scrollDiff == 0) {
                    int offset2 = wheelPicker.itemHeight;
                    // Splits the settled offset into whole items and a remainder. With itemHeight
                    // 40 and lastScrollY 130, the result is layoutPos 3 and remain 10, which is at
                    // most 20, so the wheel snaps back; at 150, remain 30 snaps forward.
                    // itemHeight must be nonzero.
                    int remain = wheelPicker.lastScrollY % offset2;
                    int layoutPos = wheelPicker.lastScrollY / offset2;
                    if (remain == 0) {
                        // An exact item boundary selects offset plus layoutPos directly, without
                        // any snapping.
                        wheelPicker.selectedIndex = wheelPicker.offset + layoutPos;
                        wheelPicker.onSelected();
                    } else if (remain > wheelPicker.itemHeight / 2) {
                        wheelPicker.post(new SnapNextRunnable(wheelPicker, remain, layoutPos));
                    } else {
                        wheelPicker.post(new SnapBackRunnable(wheelPicker, remain, layoutPos));
                    }
                } else {
                    // Still moving, so the current position is recorded and this check runs again
                    // after checkDelay.
                    wheelPicker.lastScrollY = wheelPicker.getScrollY();
                    wheelPicker.postDelayed(wheelPicker.scrollCheckTask, wheelPicker.checkDelay);
                }
                break;
            }
            case 2: {
                HeaderHolder mm = (HeaderHolder) this.actionTarget;
                LayoutMainHolderHeaderBinding binding = mm.binding;
                int viewHeight = binding.layoutHeader.getBottom();
                ChartUtils.dpToPx(300.0f);
                break;
            }
            case 3: {
                // Show the feels-like range next to its chart
                WeatherDetailFragment.ChartCallback hourlyDetail = (WeatherDetailFragment.ChartCallback) this.actionTarget;
                try {
                    float maxY = hourlyDetail.fragment.binding.feelLikeChart.getMaxY();
                    float minY = hourlyDetail.fragment.binding.feelLikeChart.getMinY();
                    // The int casts truncate toward zero, so 23.8 shows as "23°" and -2.5 as
                    // "-2°"; the chart's Y bounds are passed alongside the labels.
                    hourlyDetail.fragment.binding.feelLikeCatalog.setTexts((int) hourlyDetail.fragment.maxFeelLike + "°", (int) hourlyDetail.fragment.minFeelLike + "°", maxY, minY);
                    hourlyDetail.fragment.binding.feelLikeCatalog.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Any exception is printed, and the labels are left unchanged and not made
                    // visible.
                    e.printStackTrace();
                }
                break;
            }
            default:
                GuideLocationController controller = (GuideLocationController) this.actionTarget;
                MutableLiveData<Integer> status = WeatherRepository.LocatingStatus.liveData;
                // Stops every locator and removes the pending timeout runnable before the failure
                // is reported; the listener is notified only when one is set.
                WeatherLocator.stopAll();
                controller.getHandler().removeCallbacks(controller.getTimeoutRunnable());
                GuideLocationController.GuideLocationListener listener = controller.getListener();
                if (listener != null) {
                    listener.showLocationFailed();
                }
                break;
        }
    }
}
