// Stand-in for the vendor's interstitial ad library (ads, not served): told when a shown ad closes.
package promotion.library.core.base.ads;

public interface InterstitialAdCallback {
    void onInterstitialAdClosed();
}
