package app.events;

import androidx.lifecycle.MutableLiveData;

/**
 * Set to true when the screens that load their own data should load it again.
 */
public final class AppEvents {
    public static final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
}
