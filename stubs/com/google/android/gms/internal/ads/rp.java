package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ad inspector network extras (ads are not served): only handed on. */
public class rp {
}
