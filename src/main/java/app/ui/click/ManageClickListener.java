/*
 * Dispatches a view click to one of nine numbered behaviours or a default, and each case casts the
 * stored target to the type it needs. Cases 1 and 2 delegate to static helpers in this class. Case
 * 0 opens the radar settings dialog and, on the radar layout's handler, schedules an
 * ActionRunnable with action 0 that refreshes the layer panel 300 ms later. Case 5 stores the
 * temperature-unit preference, notifies listeners, animates the two unit buttons and rebinds the
 * city list, in that order.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityBackgroundAlphaBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.weather.ui.CurrentDetailAdapter.CurrentDetailHolder;
import app.util2.AppConfig;
import app.weather.detail.WeatherDetailFragment;
import app.radar.dialog.RadarSettingDialog;
import app.radar.dialog.InfoDialog;
import app.weather.holder.CurrentHolder;
import listeners.ActivityListeners;
import app.weather.forecast.LocationListAdapter;
import app.util.AppUtils;
import app.widget.AqiArcView;

import java.lang.ref.WeakReference;

/**
 * Click listener shared by several screens; {@code action} selects what a click does on {@code target}.
 */
public final class ManageClickListener implements View.OnClickListener {
    /**
     * The target must match the cast of its case. Any action outside 0 to 8 needs a
     * WeatherDetailFragment.
     */
    public final int action;
    public final Object target;

    public ManageClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                Context context = layout.getContext();

                // The layout's context must be an AppCompatActivity or the cast fails. The weak
                // reference is read back immediately, while the layout still holds the context
                // strongly.
                WeakReference<Context> contextRef = new WeakReference<Context>(context);
                RadarSettingDialog settingDialog = new RadarSettingDialog();

                FragmentManager fragmentManager = ((AppCompatActivity) contextRef.get()).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // fade transition
                transaction.setTransition(4099);
                settingDialog.show(transaction, "DialogRadarSetting");
                // Wires the dialog's radar callbacks to the layout's layer controller. The
                // ActionRunnable on the next line refreshes the layer panel after 300 ms.
                settingDialog.radarListener = layout.layerController;
                layout.handler.postDelayed(new ActionRunnable(0, layout), 300L);
                break;

            case 1:
                resetArcCursor((AqiArcHolder) target);
                break;

            case 2:
                showSyncDialog((CurrentDetailHolder) target);
                break;

            case 3:
                ActivityBackgroundAlphaBase alphaActivity = (ActivityBackgroundAlphaBase) target;
                alphaActivity.onBackPressed();
                break;

            case 4:
                ActivitySettingWindowBase settingActivity = (ActivitySettingWindowBase) target;
                settingActivity.onBackPressed();
                break;

            case 5:
                ActivityWeatherManageBase manageActivity = (ActivityWeatherManageBase) target;
                // Stores 1 under setting_temperature_unit before listeners are notified. The case
                // then raises buttonTempF to full alpha and scale and dims buttonTempC to 0.65
                // alpha and 0.85 scale, both over 200 ms.
                AppUtils.saveIntPref(AppConfig.preferences, "setting_temperature_unit", 1);
                ActivityListeners.notifyChanged(ActivitySettingWindowBase.UNIT_TEMP);
                ((ActivityWeatherManageBaseBinding) manageActivity.viewBinding)
                        .buttonTempF
                        .animate()
                        .alpha(1.0F)
                        .scaleX(1.0F)
                        .scaleY(1.0F)
                        .setDuration(200L)
                        .start();
                ((ActivityWeatherManageBaseBinding) manageActivity.viewBinding)
                        .buttonTempC
                        .animate()
                        .alpha(0.65F)
                        .scaleX(0.85F)
                        .scaleY(0.85F)
                        .setDuration(200L)
                        .start();
                // Rebinds every city row with the REFRESH_TEMP payload, so an adapter that handles
                // payloads can update only the temperature. An empty list gives a zero-length
                // range.
                LocationListAdapter locationAdapter = manageActivity.adapter;
                locationAdapter.notifyItemRangeChanged(0, locationAdapter.items.size(), "REFRESH_TEMP");
                break;

            case 6:
                ActivityWeatherTrendBase trendActivity = (ActivityWeatherTrendBase) target;
                trendActivity.showInfoDialog();
                break;

            case 7:
                SunInfoActivity sunActivity = (SunInfoActivity) target;
                sunActivity.onBackPressed();
                break;

            case 8:
                ((CurrentHolder) target).openMoonPhase();
                break;

            default:
                WeatherDetailFragment fragment = (WeatherDetailFragment) target;
                fragment.binding.visibilityScroll.smoothScrollTo(0, 0);
        }
    }

    /**
     * Returns early when the cursor is -1 or 0. Otherwise it zeroes value, clamps cursorIndex to
     * maxValue, and animates to the matching angle on a 260-degree sweep. For example, with
     * maxValue 500 a cursor of 600 is clamped to 500 and gives 260 degrees, while a cursor of 250
     * gives 130.
     */
    static void resetArcCursor(AqiArcHolder holder) {
        AqiArcView arc = holder.dualArc;
        int cursor = arc.cursorIndex;
        if (cursor == -1 || cursor == 0) {
            return;
        }

        arc.value = 0;
        int max = arc.maxValue;
        if (cursor > max) {
            arc.cursorIndex = max;
        }

        int clamped = arc.cursorIndex;
        // clamped is cast to float before the division, so the ratio keeps its fraction instead of
        // truncating to 0.
        float angle = (float) clamped / max * 260.0F;

        arc.animateTo(angle, clamped, arc.startTime);
    }

    static void showSyncDialog(CurrentDetailHolder holder) {
        // The wind row opens the same info dialog as the current card's wind value, from the
        // item's context wrapped in a weak reference.
        WeakReference<Context> contextRef = new WeakReference<>(holder.itemView.getContext());
        InfoDialog.show(contextRef);
    }
}
