package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.HashMap;

import ads.AdLoadCallback;
import app.scroll.ScrollLinkHelper;

/**
 * The registry that links scroll helpers: b maps each linked view to its helper, c is the helper
 * that is scrolling actively, or null. The ads SDK's loader goes by the same name; ads are not
 * served, so its load never fills.
 */
public final class ql {
    public final HashMap<Object, ScrollLinkHelper> b = new HashMap<>();
    public ScrollLinkHelper c;

    public ql() {
    }

    public ql(Context context, Object request) {
    }

    public void c(AdLoadCallback callback) {
        callback.onFailure("No fill: ads are not served in this build");
    }
}
