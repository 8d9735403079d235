package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class DS {
    public Source a;
    public CT d = new CT();

    public interface Source {
        pN b();
    }
}
