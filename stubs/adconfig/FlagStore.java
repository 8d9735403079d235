package adconfig;

import com.google.android.gms.internal.ads.Ke;

/** Stand-in for the ads SDK's flag store (ads are not served): every flag reads its default. */
public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        public Object get(Ke flag) {
            return flag.defaultValue;
        }
    }
}
