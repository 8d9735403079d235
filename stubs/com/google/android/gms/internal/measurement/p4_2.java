package com.google.android.gms.internal.measurement;

import java.util.HashMap;

/** Stand-in for the analytics SDK's engine object (not served): its name and its members, D. */
public class p4_2 {
    public final String name;
    public final HashMap<String, Object> D = new HashMap<>();

    public p4_2(String name) {
        this.name = name;
    }
}
