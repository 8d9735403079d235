package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal component (ads are not served): only handed on, no member is called. */
public class QP {
}
