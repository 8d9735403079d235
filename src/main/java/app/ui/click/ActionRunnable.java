/*
 * Runs one of three deferred UI jobs on a stored target, chosen by a fixed action number:
 * refreshing the radar layer panel, capping a value label's width, or nudging the hourly list by
 * one pixel. Instances are meant to be posted to a handler; ManageClickListener posts action 0 on
 * the radar layout's handler with a 300 ms delay. The default branch posts a MultiTaskRunnable
 * (action 3) to the fragment's handler.
 */
package app.ui.click;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem1Binding;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.weather.ui.HourlyDetailAdapter.HourlyDetailHolder;
import app.util2.BitmapTinter;
import app.weather.hourly.HourlyWeatherFragment;
import app.ui2.MultiTaskRunnable;

/**
 * Deferred task shared by several screens; {@code action} selects what runs on {@code target}.
 */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> ((GoWeatherRadarLayout) target).refreshLayerPanel();
            case 1 -> {
                HourlyDetailHolder holder = (HourlyDetailHolder) target;
                BaseLayoutDaliyHourlyDetailItem1Binding binding = holder.binding;
                // The value text is capped at the container width minus the unit label width. For
                // example, a 120 px layoutValue with a 30 px unit caps tvValue at 90 px.
                binding.tvValue.setMaxWidth(binding.layoutValue.getWidth() - binding.tvValueUnit.getWidth());
            }
            default -> {
                HourlyWeatherFragment fragment = (HourlyWeatherFragment) target;
                // Does nothing once the binding is gone or the fragment is detached. Otherwise it
                // scrolls the hourly list by one pixel, leftward under RTL, and posts
                // MultiTaskRunnable(3) after 300 ms.
                if (fragment.binding != null && !fragment.isDetached()) {
                    fragment.binding.hourlyRv.scrollBy(BitmapTinter.isRtl(fragment.getActivity()) ? -1 : 1, 0);
                    fragment.handler.postDelayed(new MultiTaskRunnable(3, fragment), 300L);
                }
            }
        }
    }
}
