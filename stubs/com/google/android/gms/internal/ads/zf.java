package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's loader flags (ads are not served): each reads its default, off. */
public final class zf {
    public static final zf j = new zf(Boolean.FALSE);
    public static final zf k = new zf(Boolean.FALSE);

    public final Object defaultValue;

    public zf(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object f() {
        return defaultValue;
    }
}
