// Stand-in for the analytics connector's in-app messaging listener handler (not served): it holds the
// listener the analytics events would go to.
package connector;

import com.google.android.gms.internal.ads.h6_2;

import measurement.AnalyticsCore;

public class FiamHandler {
    public final AnalyticsCore analytics;
    public final h6_2 listener;

    public FiamHandler(AnalyticsCore analytics, h6_2 listener) {
        this.analytics = analytics;
        this.listener = listener;
    }
}
