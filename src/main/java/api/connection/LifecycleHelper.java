package api.connection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Collections;
import java.util.Map;
import java.util.HashMap;

/**
 * The lifecycle state of a {@link LifecycleFragment} and the callbacks it forwards to, by name.
 * State 0 is before onCreate, 1 created, and LifecycleFragment sets 2 to 5 from onStart on.
 */
public final class LifecycleHelper {
    public final Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new HashMap<>());
    public int state;
    public Bundle savedBundle;

    /** A callback added late is replayed the events it missed, on the main thread. */
    public final void addCallback(String key, LifecycleCallback callback) {
        if (this.callbacks.containsKey(key)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + key + " already added to this fragment.");
        }
        this.callbacks.put(key, callback);
        if (this.state > 0) {
            new Handler(Looper.getMainLooper()).post(new LifecycleDispatchTask(this, callback, key));
        }
    }

    public final void onCreate(Bundle bundle) {
        this.state = 1;
        this.savedBundle = bundle;
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            entry.getValue().onCreate(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    public final void onSaveInstanceState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            Bundle saved = new Bundle();
            entry.getValue().onSaveInstanceState(saved);
            bundle.putBundle(entry.getKey(), saved);
        }
    }
}
