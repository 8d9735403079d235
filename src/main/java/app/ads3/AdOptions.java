/*
 * Immutable set of ad-request options built from the nested Builder. Callers fill the builder's
 * public fields, then pass the builder to the constructor, which copies each value once into final
 * fields. Later edits to the builder do not change an AdOptions already built, although
 * videoOptions is the same object reference.
 */
package app.ads3;

import com.google.android.gms.ads.VideoOptions;

/**
 * 广告选项
 */
public final class AdOptions {
    public final boolean requestMultipleImages;
    public final boolean returnUrlsForImages;
    public final int mediaAspectRatio;
    public final VideoOptions videoOptions;
    public final int adChoicesPlacement;
    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final int mediaPlacement;
    public final int maxAdsToLoad;

    public AdOptions(Builder builder) {
        requestMultipleImages = builder.requestMultipleImages;
        adChoicesPlacement = builder.adChoicesPlacement;
        returnUrlsForImages = builder.returnUrlsForImages;
        mediaAspectRatio = builder.mediaAspectRatio;
        videoOptions = builder.videoOptions;
        startMuted = builder.startMuted;
        customControlsRequested = builder.customControlsRequested;
        mediaPlacement = builder.mediaPlacement;
        maxAdsToLoad = builder.maxAdsToLoad;
    }

    /**
     * Defaults are one ad to load, aspect ratio 1, both placements 0, every flag false, and
     * videoOptions null until set.
     */
    public static final class Builder {

        public boolean requestMultipleImages = false;
        public boolean returnUrlsForImages = false;
        public int mediaAspectRatio = 1;
        public VideoOptions videoOptions;
        public int adChoicesPlacement = 0;
        public boolean startMuted = false;
        public boolean customControlsRequested = false;
        public int mediaPlacement = 0;
        public int maxAdsToLoad = 1;
    }
}
