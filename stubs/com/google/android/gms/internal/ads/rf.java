package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal that a merged dispatcher names (ads are not served). */
public class rf {
    /** How long an ad request is kept, in ms. */
    public static final Setting d = new Setting();

    public static final class Setting {
        public Object f() {
            return 0L;
        }
    }
}
