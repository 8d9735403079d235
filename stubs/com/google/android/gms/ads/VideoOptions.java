package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' VideoOptions, not the real SDK; it carries nothing. */
public final class VideoOptions {
    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
