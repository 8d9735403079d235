package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's app metadata parcel (not served): C the app id, D the app id
 * the logs name.
 */
public class zzr {
    public final String C;
    public final String D;

    public zzr(String appId, String loggedAppId) {
        this.C = appId;
        this.D = loggedAppId;
    }
}
