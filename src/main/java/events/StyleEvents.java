package events;

import androidx.lifecycle.MutableLiveData;

/**
 * The window background of the detail screens: a drawable resource, or -1 to keep the current one.
 */
public final class StyleEvents {
    public static final MutableLiveData<Integer> liveData = new MutableLiveData<>();
}
