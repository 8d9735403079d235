package ads.result;

/**
 * Stand-in for the vendor ad SDK's loaded ad (not served): the ad object. None is ever made.
 */
public class AdResult {
    public final Object ad;

    public AdResult(Object ad) {
        this.ad = ad;
    }
}
