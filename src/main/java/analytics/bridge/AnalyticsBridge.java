/*
 * Forwards analytics events and registers per-origin handlers on one AnalyticsCore client, with
 * both paths first checking the shared sets in EventFilter. logEvent sends an allowed bundle to
 * the client as the fixed "clx"/"_ae" event, and createListener builds a FiamHandler for "fiam" or
 * a ClxHandler for "clx" and stores it in the listeners map.
 */
package analytics.bridge;

import com.google.android.gms.common.internal.Preconditions;

import collect.ParamNames;

import android.os.Bundle;

import com.google.android.gms.internal.ads.h6_2;
import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.R0_2;
import com.google.android.play.core.appupdate.d_2;

import connector.ClxHandler;
import connector.EventFilter;
import connector.FiamHandler;

import measurement.AnalyticsCore;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsBridge implements AnalyticsListener {
    public static volatile AnalyticsBridge instance;
    public final AnalyticsCore analytics;
    /**
     * Maps an origin string to its handler; a non-empty origin that already has a handler blocks a
     * second registration.
     */
    public final ConcurrentHashMap listeners;

    public AnalyticsBridge(AnalyticsCore analyticsCore) {
        Preconditions.checkNotNull(analyticsCore);
        this.analytics = analyticsCore;
        this.listeners = new ConcurrentHashMap();
    }

    @Override
    public final void logEvent(Bundle bundle) {
        // A "clx" origin exclusion or an "_ae" event exclusion suppresses every call, whatever the
        // bundle holds.
        if (EventFilter.excludedOrigins.contains("clx") || EventFilter.excludedEvents.contains("_ae")) {
            return;
        }
        ParamNames params = EventFilter.excludedParams;
        int count = params.size;
        for (int i = 0; i < count; i++) {
            // One excluded parameter key anywhere in the bundle drops the whole event, not just
            // that key.
            if (bundle.containsKey((String) params.get(i))) {
                return;
            }
        }
        // This writes into the caller's own bundle, so the caller sees the added "_r" entry
        // afterwards.
        bundle.putLong("_r", 1L);
        R0_2 client = this.analytics.client;
        // Throws NullPointerException here if the client is null, before any event object is
        // built.
        client.getClass();
        client.a(new G0_2(client, "clx", "_ae", bundle, true));
    }

    @Override
    public final d_2 createListener(String origin, h6_2 listener) {
        Object handler;
        if (EventFilter.excludedOrigins.contains(origin)) {
            return null;
        }
        // An empty origin skips this duplicate check, but it then matches neither known origin
        // below, so the call still returns null.
        if (!origin.isEmpty() && this.listeners.containsKey(origin) && this.listeners.get(origin) != null) {
            return null;
        }
        if ("fiam".equals(origin)) {
            handler = new FiamHandler(this.analytics, listener);
        } else if ("clx".equals(origin)) {
            handler = new ClxHandler(this.analytics, listener);
        } else {
            handler = null;
        }
        if (handler == null) {
            return null;
        }
        // Only a non-null handler for a known origin reaches this point, so only "fiam" and "clx"
        // ever get stored.
        this.listeners.put(origin, handler);
        return new d_2(3);
    }
}
