package ads.callback;

/**
 * Stand-in for the vendor ad SDK's native ad listener (not served): told when the ad is closed,
 * loaded or failed. No ad ever fills, so only onAdError is called.
 */
public interface AdEventListener<T> {
    void onAdClosed();

    void onAdLoaded(T result);

    void onAdError(String error);
}
