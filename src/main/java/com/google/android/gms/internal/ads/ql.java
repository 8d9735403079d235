package com.google.android.gms.internal.ads;

import java.util.HashMap;

import app.scroll.ScrollLinkHelper;

/**
 * The registry that links scroll helpers: b maps each linked view to its helper, c is the helper
 * that is scrolling actively, or null.
 */
public final class ql {
    public final HashMap<Object, ScrollLinkHelper> b = new HashMap<>();
    public ScrollLinkHelper c;
}
