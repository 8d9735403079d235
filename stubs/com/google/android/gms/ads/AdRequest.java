package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest, not the real SDK. A request carries nothing: no ad
 * is ever served for it.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
