/*
 * Base for ad rows: subclasses return four margins as left, top, right, bottom (indexes 0 to 3),
 * which updateAdView applies while reopening the ad container.
 */
package weather.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;

public abstract class BaseAdHolder2<T extends BaseLayoutMainHolderAdBinding> extends WeatherHolder<T> {

    public boolean adReady;

    public BaseAdHolder2(View itemView) {
        super(itemView);
    }

    public abstract int[] adMargins();

    public final void updateAdView() {
        adMargins();
        showWithMargins(binding.holderAd, adMargins()[0], adMargins()[1], adMargins()[2], adMargins()[3]);
    }
}
