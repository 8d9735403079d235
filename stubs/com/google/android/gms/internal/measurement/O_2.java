package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.hv;

/**
 * Stand-in for the analytics SDK's event engine (not served): it holds no rules, so an event it is
 * applied to stays as it is and creates no other; c holds the last result.
 */
public class O_2 {
    public final hv c = new hv();

    public boolean a(a_2 event) throws f0_2 {
        c.D = event;
        c.E = event;
        c.F.clear();
        return true;
    }
}
