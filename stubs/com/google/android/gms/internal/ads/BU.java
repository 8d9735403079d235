package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal provider (ads are not served): a_7 gives the value it holds. */
public interface BU {
    Object a_7();
}
