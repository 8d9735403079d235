package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal settable future (ads are not served): it keeps the value or the error it is given.
 */
public class Gn {
    public Object value;
    public Throwable error;
    public boolean cancelled;

    public synchronized boolean a(Object value) {
        this.value = value;
        return true;
    }

    public synchronized boolean b(Throwable error) {
        this.error = error;
        return true;
    }

    public synchronized boolean cancel(boolean mayInterrupt) {
        if (value != null || error != null || cancelled) {
            return false;
        }
        cancelled = true;
        return true;
    }
}
