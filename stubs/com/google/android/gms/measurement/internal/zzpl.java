package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's user property parcel (not served): C the version, D the name,
 * E the time it was set, F, G and I its long, string or double value, H its origin.
 */
public class zzpl {
    public final int C;
    public final String D;
    public final long E;
    public final Long F;
    public final String G;
    public final String H;
    public final Double I;

    public zzpl(int version, String name, long setTimestamp, Long longValue, Float floatValue,
                String stringValue, String origin, Double doubleValue) {
        this.C = version;
        this.D = name;
        this.E = setTimestamp;
        this.F = longValue;
        this.G = stringValue;
        this.H = origin;
        // A float value is kept as a double.
        this.I = doubleValue != null ? doubleValue : floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
    }

    /** The property's value: its string, else its long, else its double. */
    public Object a() {
        if (G != null) {
            return G;
        }
        return F != null ? F : I;
    }
}
