package O0;

/**
 * Stand-in for the ads SDK's internal request callback (ads are not served).
 */
public class l_2 {
    public final D9.k_2 holder;
    public final com.google.android.gms.internal.ads.er request;

    public l_2(D9.k_2 holder, com.google.android.gms.internal.ads.er request) {
        this.holder = holder;
        this.request = request;
    }
}
