package api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Objects;

/**
 * A runnable that handles dispatching lifecycle events (onCreate, onStart, onResume, onStop)
 * to a single lifecycle callback.
 */
public final class LifecycleDispatchTask implements Runnable {

    // The callback that should receive the lifecycle events.
    public final LifecycleCallback listener;

    // The unique key used in the saved instance state bundle.
    public final String key;

    // The helper managing the lifecycle state and saved bundle.
    public final LifecycleHelper lifecycle;

    public LifecycleDispatchTask(LifecycleHelper helper, LifecycleCallback listener, String key) {
        this.listener = listener;
        this.key = key;
        Objects.requireNonNull(helper);
        this.lifecycle = helper;
    }

    /**
     * Dispatches the appropriate lifecycle methods based on the current state of the helper.
     */
    @Override
    public final void run() {
        // Replays events in order up to the helper's state. For example, state 3 gives onCreate,
        // onStart and onResume, and state 4 adds onStop. State 0 replays nothing.
        if (this.lifecycle.state > 0) {
            Bundle bundle = this.lifecycle.savedBundle;
            // Each callback gets the saved bundle under its own key, or null when nothing was
            // saved.
            this.listener.onCreate(bundle != null ? bundle.getBundle(this.key) : null);
        }
        if (this.lifecycle.state >= 2) {
            this.listener.onStart();
        }
        if (this.lifecycle.state >= 3) {
            this.listener.onResume();
        }
        if (this.lifecycle.state >= 4) {
            this.listener.onStop();
        }
    }
}
