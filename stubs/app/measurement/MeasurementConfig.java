package app.measurement;

/**
 * Stand-in for the analytics SDK's config (not served): the SDK is the one built in, so the version
 * check has nothing to refuse.
 */
public class MeasurementConfig {
    public void checkVersion() {
    }
}
