package androidx.fragment.app;

/**
 * Stand-in for an ads SDK internal request that the shrinker moved into this package (ads are not served).
 */
public class H_2 {
    public final com.google.android.gms.internal.ads.LK config;
    public final com.google.android.gms.internal.ads.CK parameters;

    public H_2(com.google.android.gms.internal.ads.LK config, com.google.android.gms.internal.ads.CK parameters, Object extra) {
        this.config = config;
        this.parameters = parameters;
    }
}
