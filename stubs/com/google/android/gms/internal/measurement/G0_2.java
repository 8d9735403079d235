package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's log-event task (not served): the analytics SDK is not served, so
 * the event goes to the log and is kept nowhere.
 */
public class G0_2 implements Runnable {
    public final R0_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public G0_2(R0_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        Log.d("FA", origin + " " + name + " " + params);
    }
}
