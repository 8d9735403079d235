package com.google.android.gms.internal.consent_sdk;

/** Stand-in for the consent SDK's instance provider (not served): b gives the instance it was made with. */
public final class B4_2 implements C4_2 {
    public final Object instance;

    public B4_2(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object b() {
        return instance;
    }
}
