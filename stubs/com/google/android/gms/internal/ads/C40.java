package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal callback slot (ads are not served).
 */
public class C40 {
    public Object D;
}
