package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class P9_2 {
    public ka_2 b = new ka_2();
    public P8_2 c = new P8_2();

    public static String a(android.content.Context context) {
        return "E";
    }
}
