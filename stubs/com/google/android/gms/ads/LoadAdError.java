package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError, not the real SDK. */
public class LoadAdError extends AdError {
    /** The one error the stand-in gives: no ad to serve. */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill: ads are not served in this build");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
