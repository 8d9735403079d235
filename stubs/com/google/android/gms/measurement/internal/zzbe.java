package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Stand-in for the analytics SDK's event parameters parcel (not served): C the parameters.
 */
public class zzbe {
    public final Bundle C;

    public zzbe(Bundle params) {
        this.C = params;
    }

    /** A copy of the parameters. */
    public Bundle R0() {
        return new Bundle(C);
    }

    @Override
    public String toString() {
        return C.toString();
    }
}
