package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's event parcel (not served): C the name, D the parameters, E the
 * origin, F the time.
 */
public class zzbg {
    public final String C;
    public final zzbe D;
    public final String E;
    public final long F;

    public zzbg(String name, zzbe params, String origin, long timestamp) {
        this.C = name;
        this.D = params;
        this.E = origin;
        this.F = timestamp;
    }

    @Override
    public String toString() {
        return "origin=" + E + ",name=" + C + ",params=" + D;
    }
}
