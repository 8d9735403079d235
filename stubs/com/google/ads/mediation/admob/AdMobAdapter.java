package com.google.ads.mediation.admob;

/**
 * Stand-in for Google Mobile Ads' AdMob adapter class, not the real SDK. The app names it only to
 * key the extras of a request.
 */
public final class AdMobAdapter {
}
