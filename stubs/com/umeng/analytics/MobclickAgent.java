package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics, not the real SDK. It accepts page events and keeps nothing.
 */
public final class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
