package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

/**
 * Bridge to AppBarLayout's own window-insets handling (package-private in the served material
 * library), for the listener that the app's merged callback class implements.
 */
public final class AppBarInsets {
    private AppBarInsets() {
    }

    public static WindowInsetsCompat onWindowInsetChanged(AppBarLayout appBarLayout, WindowInsetsCompat insets) {
        return appBarLayout.onWindowInsetChanged(insets);
    }
}
