package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's install-referrer details builder (ads are not served): D is the message
 * being built; i copies it first if it was already built, k builds it.
 */
public class u70 {
    public Object D = new mM();
    private boolean built;

    public void i() {
        if (built) {
            D = ((mM) D).copy();
            built = false;
        }
    }

    public Object k() {
        built = true;
        return D;
    }
}
