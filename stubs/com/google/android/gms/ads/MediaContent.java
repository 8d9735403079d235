package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' MediaContent, not the real SDK. */
public interface MediaContent {
    float getAspectRatio();
}
