package com.google.android.gms.internal.measurement;

/** Stand-in for the analytics SDK's measurement client (not served): runs each task it is given. */
public class R0_2 {
    public void a(Runnable task) {
        task.run();
    }
}
