/*
 * Dispatches a view click to one of twelve numbered behaviours or a default, and each case casts
 * the stored target to the type it expects before driving that object's methods or bound views.
 * Action and target are final and set once in the constructor, so an instance repeats the same
 * behaviour on every click. A non-null target of the wrong type fails with ClassCastException only
 * when the click arrives. Several cases just press back on different activities; others toggle
 * controls, open or refresh a dialog, retry a failed source card or scroll a strip.
 */
package app.ui.click;

import android.view.View;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.activity.ActivityWidgetNotificationBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import weather.holder.CurrentWeatherHolder;
import app.datasource.DataSourceSimpleDetailFragment;
import app.weather.detail.WeatherDetailFragment;
import app.weather3.WeatherIndexFragment;
import app.weather.menu.PopupMenuHolder;

/**
 * Click listener shared by several screens; {@code action} selects what a click does on {@code target}.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 to 11 have their own case.
     */
    public final int action;
    /**
     * The object the chosen branch casts and acts on. It must be an instance of the type that
     * branch casts to.
     */
    public final Object target;

    public ActionClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Any action outside 0 to 11 falls to default, which needs a WeatherDetailFragment
        // target.
        switch (action) {
            // Selects radar layer 3, shows the layer controls, then clears layerRotated. Case 0 of
            // SettingClickListener and TrendClickListener does the same with layers 4 and 5.
            case 0 -> {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                layout.selectLayer(3);
                layout.showLayerControls();
                layout.layerRotated = false;
            }
            case 1 -> {
                AqiMapHolder holder = (AqiMapHolder) target;
                // Nothing happens when the holder has no context. While no dialog exists,
                // showFilterDialog runs; once one exists, only updateControls runs. The dialog is
                // shown and made cancelable by an outside touch only if it is non-null after that
                // step, which is why the null check is repeated.
                if (holder.getContext() != null) {
                    if (holder.dialog == null) {
                        holder.showFilterDialog();
                    } else {
                        holder.updateControls();
                    }

                    if (holder.dialog != null) {
                        holder.dialog.show();
                        holder.dialog.setCanceledOnTouchOutside(true);
                    }
                }
            }
            case 2 -> {
                ActivityAlwaysReadyBase activity = (ActivityAlwaysReadyBase) target;
                // Reads the checkbox's current state and writes back its negation, so each click
                // toggles the coat box.
                boolean checked = !((ActivityAlwaysReadyBaseBinding) activity.viewBinding).coatCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).coatCheckBox.setChecked(checked);
            }
            case 3 -> {
                ActivityConstellationBase activity = (ActivityConstellationBase) target;
                activity.loadHoroscope();
            }
            case 4 -> {
                // Cases 4 to 7 differ only in the activity type they cast to, and each of them
                // delegates to that activity's onBackPressed.
                ActivityMarsNow activity = (ActivityMarsNow) target;
                activity.onBackPressed();
            }
            case 5 -> {
                ActivitySettingWindowBase activity = (ActivitySettingWindowBase) target;
                activity.onBackPressed();
            }
            case 6 -> {
                ActivityWeatherTrendBase activity = (ActivityWeatherTrendBase) target;
                activity.onBackPressed();
            }
            case 7 -> {
                ActivityWidgetNotificationBase activity = (ActivityWidgetNotificationBase) target;
                activity.onBackPressed();
            }
            case 8 -> {
                HourlyDetailFragment fragment = (HourlyDetailFragment) target;
                // When the host marks the WB source as failed, the card is retried through
                // refreshOnClick. Otherwise callOnClick runs wbLayout's own click listener, so
                // this click behaves like a tap on that layout.
                if (fragment.host.isFailedWB) {
                    fragment.refreshOnClick(fragment.binding.wbCard);
                } else {
                    fragment.binding.wbLayout.callOnClick();
                }
            }
            case 9 -> {
                DataSourceSimpleDetailFragment fragment = (DataSourceSimpleDetailFragment) target;
                // Same retry-or-forward pattern as case 8, but for the data-source detail fragment
                // and its retryOnFailure method.
                if (fragment.datasourceActivity.isFailedWB) {
                    fragment.retryOnFailure(fragment.binding.wbCard);
                } else {
                    fragment.binding.wbLayout.callOnClick();
                }
            }
            case 10 -> ((CurrentWeatherHolder) target).getClass();
            case 11 -> {
                // cityMenu is read before the try, so a wrong target type still throws. Inside the
                // try, any exception is printed and swallowed, including a null from a cleared
                // activityRef. Because the popup is shown first, the new-point badge is hidden
                // only after show returns.
                PopupMenuHolder cityMenu = ((WeatherIndexFragment) target).cityMenu;
                try {
                    cityMenu.popup.show();
                    cityMenu.activityRef.get().binding.mainTitle.menuNewPoint.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            default -> {
                WeatherDetailFragment fragment = (WeatherDetailFragment) target;
                fragment.binding.precipitationScroll.smoothScrollTo(0, 0);
            }
        }
    }
}
