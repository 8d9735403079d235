/*
 * Dispatches a click by its kind to one of nine actions on a target cast per branch: picking radar
 * layer 1, expanding or collapsing an air-quality map panel, flipping the sunscreen checkbox,
 * leaving two screens, forwarding a click to a data-source view, and starting the air-quality,
 * widget or clothing screens. A target of the wrong type for its kind throws ClassCastException on
 * click.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.ui.activity.ActivityClothRecommendLocal;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.datasource.DataSourceSimpleDetailFragment;
import app.util.ActivityStarter;
import app.weather.holder.AqiHolder;
import app.weather.holder.SyviRelHolder;
import app.weather3.WeatherIndexFragment;
import com.fenvaro.weather.R;
import weather.WeatherActivityLauncher;
import syvirel.ClothTipsItem;
import syvirel.ComTipsCallback;

public final class AqiMapClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 have their own case; any other value is treated as a clothing tips item.
     */
    public final int kind;
    public final Object target;

    public AqiMapClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                // Selects layer 1 and resets layerRotated, so a following tap on the layer button
                // reopens the layer panel.
                layout.selectLayer(1);
                layout.showLayerControls();
                layout.layerRotated = false;
                break;
            }
            case 1: {
                AqiMapHolder holder = (AqiMapHolder) target;
                // Same toggle as in ActionClickListener: a panel that was expanded is hidden with
                // the arrow back at 0 degrees, otherwise it opens with the arrow at 180, both over
                // 300 ms.
                boolean expanded = holder.expanded;
                holder.expanded = !expanded;
                if (expanded) {
                    holder.expandLayout.setVisibility(View.GONE);
                    holder.arrowView.animate().rotation(0.0F).setDuration(300L).start();
                } else {
                    holder.expandLayout.setVisibility(View.VISIBLE);
                    holder.arrowView.animate().rotation(180.0F).setDuration(300L).start();
                }
                break;
            }
            case 2: {
                ActivityAlwaysReadyBase activity = (ActivityAlwaysReadyBase) target;
                // Inverts the box's current state through setChecked, so an attached
                // checked-change listener fires just as for a user tap.
                boolean checked = !((ActivityAlwaysReadyBaseBinding)activity.viewBinding).sunscreenCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding)activity.viewBinding).sunscreenCheckBox.setChecked(checked);
                break;
            }
            case 3: {
                ActivityConstellationBase base = (ActivityConstellationBase) target;
                base.onBackPressed();
                break;
            }
            case 4:
                ((ActivitySwitchDatasourceDetailBase) target).onBackPressed();
                break;
            case 5: {
                DataSourceSimpleDetailFragment f = (DataSourceSimpleDetailFragment) target;
                // Reuses owLayout's own click handler instead of repeating its work here.
                f.binding.owLayout.callOnClick();
                break;
            }
            case 6:
                WeatherActivityLauncher.launchWithInterstitial(((AqiHolder) target).itemView.getContext(), ActivityWeatherAqi.class);
                break;
            case 7: {
                WeatherIndexFragment f = (WeatherIndexFragment) target;
                // The widget button's icon is reset to its plain image before the widget screen
                // starts with an interstitial.
                f.binding.mainTitle.mainWidgetBtn.setImageResource(R.mipmap.ic_main_widget_button);
                WeatherActivityLauncher.launchWithInterstitial(f.getContext(), ActivityWeatherWidget.class);
                break;
            }
            default: {
                // With no callback set, nothing starts. The callback must be a
                // SyviRelHolder.TipsCallback.
                ComTipsCallback callback = ((ClothTipsItem) target).callback;
                if (null != callback) {
                    Context context = ((SyviRelHolder.TipsCallback) callback).outer.itemView.getContext();
                    Intent intent = new Intent(context, ActivityClothRecommendLocal.class);
                    ActivityStarter.start(context, intent);
                }
                break;
            }
        }
    }
}
