package app.measurement;

/** Stand-in for the analytics SDK's stored app (not served): its version name and numbers. */
public class AppVersionInfo {
    public final String appVersion;
    public final long appVersionInt;
    public final long dynamiteVersion;

    public AppVersionInfo(String appVersion, long appVersionInt, long dynamiteVersion) {
        this.appVersion = appVersion;
        this.appVersionInt = appVersionInt;
        this.dynamiteVersion = dynamiteVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getAppVersionInt() {
        return appVersionInt;
    }

    public long getDynamiteVersion() {
        return dynamiteVersion;
    }
}
