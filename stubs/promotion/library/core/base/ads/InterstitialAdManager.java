// Stand-in for the vendor's interstitial ad library (ads, not served): no ad ever fills, so
// showInterstitialAd reports false and the caller goes on at once.
package promotion.library.core.base.ads;

public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    /** True only when an ad is shown; callback then hears when it closes. No ad fills here. */
    public boolean showInterstitialAd(InterstitialAdCallback callback) {
        return false;
    }
}
