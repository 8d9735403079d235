package app.measurement;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for the analytics SDK's task that logs an event for an app (not served): the event goes to the log. */
public class E2_2 implements Runnable {
    public final Object owner;
    public final String appId;
    public final String name;
    public final Bundle params;

    public E2_2(Object owner, String appId, String name, Bundle params) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.d("FA", "Logging event " + name + " for " + appId + " " + params);
    }
}
