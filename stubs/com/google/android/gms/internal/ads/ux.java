package com.google.android.gms.internal.ads;

/** Stand-in for Crashlytics' startup step under the ads SDK's name (not served): E is the core it starts. */
public class ux {
    public Object E;
}
