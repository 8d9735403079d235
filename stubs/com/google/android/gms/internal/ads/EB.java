package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's install-referrer reporter (ads are not served): a is the context, b the
 * referrer holder, c the ping maker, d what runs when the report is done, e and f the error reporters,
 * made on first use.
 */
public class EB {
    public Context a;
    public CB b;
    public qA c;
    public Done d;
    public ul e;
    public ul f;

    public interface Done {
        void h();
    }
}
