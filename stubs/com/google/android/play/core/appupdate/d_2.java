package com.google.android.play.core.appupdate;

/**
 * Stand-in for the analytics connector's listener handle (not served; the shrinker put it in this package).
 */
public class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
