package com.fenvaro.promotion.ads.helper;

/**
 * Stand-in for the vendor ad library's show listener (com.fenvaro.promotion), not the real SDK.
 * Every method has an empty default, so a listener overrides only the outcomes it needs.
 */
public interface AdShowCallback {
    default void onAdShown() {
    }

    default void onAdClosed() {
    }

    /** The stand-in never shows an ad: every show call ends here. */
    default void onAdFailed() {
    }
}
