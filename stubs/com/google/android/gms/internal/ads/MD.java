package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's adapter result (ads are not served): no adapter runs, so none is made. */
public class MD {
}
