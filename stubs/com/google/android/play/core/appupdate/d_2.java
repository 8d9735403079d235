package com.google.android.play.core.appupdate;

/**
 * Stand-in for the analytics connector's listener handle (not served; the shrinker put it in this package).
 */
public interface d_2 {
}
