package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdapterResponseInfo, not the real SDK: the ad source's name. */
public final class AdapterResponseInfo {
    private final String adSourceName;

    public AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
