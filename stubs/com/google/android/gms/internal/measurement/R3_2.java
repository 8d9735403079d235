package com.google.android.gms.internal.measurement;

import config.RemoteConfigLookup;

/** Stand-in for the analytics SDK's engine function that reads a remote config value (not served). */
public class R3_2 {
    public final p4_2 owner;
    public final RemoteConfigLookup lookup;

    public R3_2(p4_2 owner, RemoteConfigLookup lookup) {
        this.owner = owner;
        this.lookup = lookup;
    }
}
