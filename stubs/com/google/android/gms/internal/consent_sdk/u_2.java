package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

/** Stand-in for the consent SDK's internal per-application store (not served). */
public class u_2 {
    public final Application application;

    public u_2(Application application) {
        this.application = application;
    }
}
