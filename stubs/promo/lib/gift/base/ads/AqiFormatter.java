package promo.lib.gift.base.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the promotion library's banner helper of the AQI page, not the real SDK. No ad
 * network is reached: the banner never fills, so its container stays empty and hidden.
 */
public class AqiFormatter {

    private static final AqiFormatter INSTANCE = new AqiFormatter();

    public static AqiFormatter getInstance() {
        return INSTANCE;
    }

    public void attachBannerAd(Context context, ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
