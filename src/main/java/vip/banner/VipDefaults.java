package vip.banner;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds only a zero default state. Loading the class also runs the static block.
 */
public final class VipDefaults {
    public static final int defaultState = 0;

    static {
        // The instance is created on class load and not kept.
        new MutableLiveData<>();
    }
}
