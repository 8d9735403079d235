package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's engine event (not served): a the name, b the time, c the
 * parameters.
 */
public class a_2 {
    public final String a;
    public final long b;
    public final Map<String, Object> c;

    public a_2(String name, long timestamp, Map<String, Object> params) {
        this.a = name;
        this.b = timestamp;
        this.c = new HashMap<>(params);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 event = (a_2) other;
        return b == event.b && a.equals(event.a) && c.equals(event.c);
    }

    @Override
    public int hashCode() {
        return (a.hashCode() * 31 + Long.hashCode(b)) * 31 + c.hashCode();
    }
}
