package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal native-ad view callbacks (ads are not served).
 */
public interface Yf<T> {
    void a();

    org.json.JSONObject d();

    void i(android.view.MotionEvent event);

    org.json.JSONObject j();
}
