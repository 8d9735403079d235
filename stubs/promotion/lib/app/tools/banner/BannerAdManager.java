// Stand-in for the vendor's banner ads (ads, not served): a banner never fills; the callback hears
// the failure and the container stays empty.
package promotion.lib.app.tools.banner;

import android.app.Activity;
import android.view.ViewGroup;

import promotion.lib.app.tools.AdLoadCallback;

public class BannerAdManager {
    private static final BannerAdManager INSTANCE = new BannerAdManager();

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void loadBanner(Activity activity, ViewGroup container, AdLoadCallback callback) {
        if (callback != null) {
            callback.onAdFailedToLoad("no fill");
        }
    }
}
