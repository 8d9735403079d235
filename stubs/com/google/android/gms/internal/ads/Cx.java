package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ad inspector state (ads are not served): k is the pending extras, n the waiting result. */
public class Cx {
    public rp k;
    public Gn n;
}
