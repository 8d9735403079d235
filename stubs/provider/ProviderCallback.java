package provider;

/** Stand-in for the ads SDK's install-referrer setup callback (ads are not served): it gets the setup's response code. */
public interface ProviderCallback {
    void handleInstallReferrer(int responseCode);
}
