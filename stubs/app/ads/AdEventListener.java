package app.ads;

/**
 * Stand-in for the vendor ad SDK's text ad listener (not served): told when the ad is closed,
 * loaded or failed. No ad ever fills, so only onAdFailed is called.
 */
public interface AdEventListener {
    void onAdClosed();

    void onAdLoaded(Object result);

    void onAdFailed(String error);
}
