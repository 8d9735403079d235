package com.google.ads.consent;

import android.content.Context;

/**
 * Stand-in for the old Google consent SDK's ConsentInformation (not the real SDK). No consent is
 * ever obtained, so a() (whether ads must be non-personalized) answers true.
 */
public final class ConsentInformation {
    static ConsentInformation instance;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public boolean a() {
        return true;
    }
}
