package callback;

import android.util.Log;

import com.fenvaro.promotion.ads.helper.AdsHelper;

/**
 * Listener of a screen's banner load; a banner that does not fill leaves the container empty and
 * is only logged.
 */
public final class BannerLoadListener implements AdsHelper.LoadListener {
    public final int kind;

    public BannerLoadListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(String error) {
        Log.d("BannerAd", "banner " + kind + " not loaded: " + error);
    }
}
