package callback;

/**
 * Stand-in for the vendor ad SDK's load callback (not served): onLoaded gets the loaded ad, onFailed the reason.
 */
public interface AdLoadCallback {
    void onLoaded(Object loadedAd);

    void onFailed(String errorMsg);
}
