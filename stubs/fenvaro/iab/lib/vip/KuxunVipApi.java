package fenvaro.iab.lib.vip;

import androidx.lifecycle.MutableLiveData;

import fenvaro.iab.lib.vip.store.KuxunVipStore;

/**
 * Stand-in for the vendor's VIP store service (billing, not served). It reports a store with no
 * sale; only a test's own call may set another value.
 */
public final class KuxunVipApi {
    public static final Companion Companion = new Companion();
    private static final KuxunVipApi INSTANCE = new KuxunVipApi();

    private final MutableLiveData<KuxunVipStore> store = new MutableLiveData<>(new KuxunVipStore());

    public static final class Companion {
        public KuxunVipApi get() {
            return INSTANCE;
        }
    }

    public MutableLiveData<KuxunVipStore> storeLiveData() {
        return store;
    }
}
