/*
 * Runs one UI action on a target object, picked by the kind code fixed at construction, so a
 * single Runnable class can be posted for several unrelated screens. run() casts target to the
 * type its kind expects, so a kind and target that don't match fail with ClassCastException when
 * run.
 */
package app.aqi.ui;

import android.view.View;
import app.main.ReviewLauncher;
import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.google.android.material.textfield.TextInputLayout;
import com.weather.lib_common_api.ui.guide.GuideLocationView;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import weather.holder.RadarHolder;
import weather.holder.WeatherHolder;

public final class ActionRunner implements Runnable {
    /**
     * Kinds 0 to 4 have their own branch; every other value, negative ones included, takes the
     * GuideLocationView branch.
     */
    public final int kind;
    /**
     * Kept as Object so one field serves every kind; AqiMapTabListener passes an AqiFullMapHolder
     * with kind 0.
     */
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object o = target;
        switch (kind) {
            case 0:
                ((AqiFullMapHolder) o).dialog.dismiss();
                return;
            case 1: {
                // The static update manager may be unset; then kind 1 returns without touching the
                // activity.
                UpdateManager update = ReviewLauncher.updateManager;
                if (update != null) {
                    ActivityWeatherMain act = (ActivityWeatherMain) o;
                    update.checkInAppUpdateState(act);
                }
                return;
            }
            case 2: {
                ActivityConstellationBase this_ = (ActivityConstellationBase) o;
                // The loading flag is cleared, then the spinner is replaced by the error layout.
                this_.isLoading = false;
                ((ActivityConstellationBaseBinding) this_.viewBinding).errorTextTv.setText(this_.getString(R.string.load_failed_text));
                ((ActivityConstellationBaseBinding) this_.viewBinding).loadingErrorLayout.setVisibility(View.VISIBLE);
                ((ActivityConstellationBaseBinding) this_.viewBinding).progressCircular.setVisibility(View.GONE);
                return;
            }
            case 3: {
                RadarHolder.OutsideButtonListener this_ = (RadarHolder.OutsideButtonListener) o;
                // Both radar overlay buttons are hidden through the holder reached from the
                // listener, whose binding is cast to the radar layout binding.
                WeatherHolder org = this_.holder;
                ((BaseLayoutHolderMainRadarBinding) org.binding).btnLocationMy.setVisibility(View.GONE);
                ((BaseLayoutHolderMainRadarBinding) org.binding).btnFullMap.setVisibility(View.GONE);
                return;
            }
            case 4:
                ((TextInputLayout) o).getEditText().requestLayout();
                return;
            default: {
                GuideLocationView this_ = (GuideLocationView) o;
                // The guide view is sent its location-failed state as the next action.
                this_.startActionWithStatus(this_.getStateLocationFailed());
                return;
            }
        }
    }
}
