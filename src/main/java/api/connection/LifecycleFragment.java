/*
 * Platform Fragment that relays its own lifecycle to callbacks registered by string key in a
 * LifecycleHelper. Each lifecycle override calls super first, then records the stage in the
 * helper's state (2 started, 3 resumed, 4 stopped, 5 destroyed), then notifies every callback, so
 * a callback that checks isStarted inside onStart already sees the new state. Creation and saved
 * state are delegated to the helper's own onCreate and onSaveInstanceState. The same state numbers
 * are the thresholds LifecycleDispatchTask uses to replay onCreate, onStart, onResume and onStop
 * to one callback.
 */
package api.connection;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements com.google.android.gms.common.api.internal.LifecycleFragment {
    /**
     * Keys are held weakly, so the map does not keep a key object reachable, and its entry
     * disappears once the key is collected.
     */
    public static final WeakHashMap<Object, Object> fragmentsByActivity = new WeakHashMap<>();
    public final LifecycleHelper lifecycleHelper = new LifecycleHelper();

    @Override
    public final <T extends LifecycleCallback> T getCallbackOrNull(String str, Class<T> cls) {
        // Returns null when nothing is stored under the key; a stored callback of another class
        // makes cast throw ClassCastException.
        return cls.cast(this.lifecycleHelper.callbacks.get(str));
    }

    @Override
    public final Activity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public final void addCallback(String str, LifecycleCallback lifecycleCallback) {
        this.lifecycleHelper.addCallback(str, lifecycleCallback);
    }

    @Override
    public final boolean isCreated() {
        // Any state above 0 counts as created, so stopped (4) and destroyed (5) also return true.
        return this.lifecycleHelper.state > 0;
    }

    @Override
    public final boolean isStarted() {
        // True for every state from 2 through 5, which includes stopped and destroyed.
        return this.lifecycleHelper.state >= 2;
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        LifecycleHelper lifecycleHelper = this.lifecycleHelper;
        for (LifecycleCallback callback : lifecycleHelper.callbacks.values()) {
            callback.getClass();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        LifecycleHelper lifecycleHelper = this.lifecycleHelper;
        // Activity results go to every callback and leave the state unchanged.
        for (LifecycleCallback onActivityResult : lifecycleHelper.callbacks.values()) {
            onActivityResult.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleHelper.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LifecycleHelper lifecycleHelper = this.lifecycleHelper;
        // State 5 is set only after the platform's own onDestroy has run.
        lifecycleHelper.state = 5;
        for (LifecycleCallback onDestroy : lifecycleHelper.callbacks.values()) {
            onDestroy.getClass();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        LifecycleHelper lifecycleHelper = this.lifecycleHelper;
        lifecycleHelper.state = 3;
        for (LifecycleCallback onResume : lifecycleHelper.callbacks.values()) {
            onResume.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.lifecycleHelper.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        LifecycleHelper lifecycleHelper = this.lifecycleHelper;
        lifecycleHelper.state = 2;
        for (LifecycleCallback onStart : lifecycleHelper.callbacks.values()) {
            onStart.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LifecycleHelper lifecycleHelper = this.lifecycleHelper;
        lifecycleHelper.state = 4;
        for (LifecycleCallback onStop : lifecycleHelper.callbacks.values()) {
            onStop.onStop();
        }
    }
}
