/*
 * Posted by the radar page listener to set the full-map and my-location buttons to GONE or VISIBLE
 * together, as hideButtons selects. It runs later on the view's queue and reads the binding
 * through the listener's holder.
 */
package weather.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;

public final class RadarButtonsRunnable implements Runnable {
    public final RadarHolder.OutsideButtonListener owner;
    public final boolean hideButtons;

    public RadarButtonsRunnable(RadarHolder.OutsideButtonListener owner, boolean hideButtons) {
        this.owner = owner;
        this.hideButtons = hideButtons;
    }

    @Override
    public final void run() {
        RadarHolder radarHolder = owner.holder;
        BaseLayoutHolderMainRadarBinding binding = (BaseLayoutHolderMainRadarBinding) radarHolder.binding;
        binding.btnFullMap.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
        binding.btnLocationMy.setVisibility(hideButtons ? View.GONE : View.VISIBLE);
    }
}
