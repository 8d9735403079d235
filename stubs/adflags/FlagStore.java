package adflags;

import com.google.android.gms.internal.ads.Ke;

/** Stand-in for the ads SDK's flag store (ads are not served): every flag reads its default. */
public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(Ke flag) {
            return flag.defaultValue;
        }
    }
}
