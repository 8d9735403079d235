package adloading;

/** Stand-in for the ads SDK's load listener (ads are not served): no ad fills, so only onAdFailed is heard. */
public interface AdLoadListener {
    void onAdLoaded(Object result);

    void onAdFailed(String error);
}
