package promotion;

import android.app.Activity;

/**
 * Stand-in for the vendor promotion library's start callback (not the real library). Once ads are
 * ready the library would fetch the list of promoted apps from the vendor's server and hand it to
 * the listener; that server is not run, so no list is delivered.
 */
public final class PromoCallback {
    public final Activity activity;
    public final AppInfoListener listener;

    public PromoCallback(Activity activity, AppInfoListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onAdsReady() {
    }
}
