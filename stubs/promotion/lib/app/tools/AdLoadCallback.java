// Stand-in for the vendor's promotion library (ads, not served): hears how a banner load ends.
package promotion.lib.app.tools;

public class AdLoadCallback {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(String error) {
    }
}
