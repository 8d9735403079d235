// Stand-in for the vendor's promotion library (ads, not served): told when the promoted apps are
// loaded, which never happens here.
package appinfo.sdk.core.listener;

public interface AppInfoListener {
    void onAppInfoLoaded();
}
