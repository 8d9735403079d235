package com;

/**
 * Stand-in for the call that stands where the older screens once loaded an ad. No ad is loaded:
 * the call does nothing and the screen goes on.
 */
public final class PinkiePie {

    private PinkiePie() {
    }

    public static void DianePie() {
    }
}
