package app.measurement;

import android.os.Bundle;

/** Stand-in for the analytics SDK's client-side event logger (not served): events go to the service's log. */
public class v1_2 {
    public final F0_2 C;

    public v1_2(F0_2 service) {
        this.C = service;
    }

    /** Logs an event with its origin, name and parameters; the flags and time are not kept. */
    public void E(String origin, String name, Bundle params, boolean addedByApp, boolean checkName, long timeMillis) {
        C.O.G(origin, name, params);
    }
}
