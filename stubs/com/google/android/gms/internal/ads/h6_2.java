package com.google.android.gms.internal.ads;

/**
 * Stand-in for the analytics connector's listener (not served; the shrinker put it among the ads internals).
 */
public interface h6_2 {
}
