package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's consent settings parcel (not served): C the settings.
 */
public class zzao {
    public final android.os.Bundle C;

    public zzao(android.os.Bundle settings) {
        this.C = settings;
    }
}
