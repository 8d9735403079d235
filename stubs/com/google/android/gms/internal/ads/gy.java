package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal native ad (ads are not served): its assets and its JSON states.
 */
public class gy {
    public final java.util.Map<String, Object> assets = new java.util.HashMap<>();
    public final org.json.JSONObject clickState = new org.json.JSONObject();
    public final org.json.JSONObject viewState = new org.json.JSONObject();

    public java.util.Map<String, Object> h() {
        return assets;
    }

    public org.json.JSONObject p() {
        return clickState;
    }

    public org.json.JSONObject q() {
        return viewState;
    }
}
