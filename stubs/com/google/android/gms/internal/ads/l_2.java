package com.google.android.gms.internal.ads;

import java.util.Comparator;

/** Stand-in for the ads SDK's window comparator (ads are not served): windows in hash order, smallest first. */
public final class l_2 implements Comparator<ic> {
    /** Kind 1, the hash order, is the only kind made. */
    public l_2(int kind) {
    }

    @Override
    public int compare(ic first, ic second) {
        return Long.compare(first.b, second.b);
    }
}
