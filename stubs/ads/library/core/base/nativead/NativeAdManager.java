package ads.library.core.base.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad library's native-ad manager, not the real SDK. No ad network is reached:
 * a native ad never fills, so its container stays empty and hidden, and the screen goes on.
 */
public class NativeAdManager {

    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public void showNativeAd(Activity activity, ViewGroup container, int slot, NativeAdStyle style, Object listener) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
