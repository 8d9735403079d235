package settings;

import com.google.android.gms.internal.ads.Ke;

/** Stand-in for the ads SDK's client settings (ads are not served): every flag reads its default. */
public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();
    public final FlagStore flagStore = new FlagStore();

    public static final class FlagStore {
        public Object getValue(Ke flag) {
            return flag.defaultValue;
        }
    }
}
