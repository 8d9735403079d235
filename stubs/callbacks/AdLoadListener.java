package callbacks;

/**
 * Stand-in for the vendor ad SDK's banner load listener (not served): onSuccess gets the loaded
 * ad, onError the reason. No ad ever fills.
 */
public interface AdLoadListener {
    void onSuccess(Object result);

    void onError(String error);
}
