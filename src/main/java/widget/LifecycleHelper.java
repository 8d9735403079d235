/*
 * Passes the events of one observed Lifecycle to overridable callbacks that do nothing by default.
 * observe(Lifecycle) replaces any lifecycle watched before, so events from two lifecycles never
 * mix; attach and observe(LifecycleOwner) both end there.
 */
package widget;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows a Lifecycle and hands each event on to the matching callback; subclasses override the
 * callbacks they need. It stops observing once the lifecycle is destroyed.
 */
public class LifecycleHelper implements LifecycleEventObserver {
    public final String tag;
    /**
     * The lifecycle now observed; null before the first observe call and again after ON_DESTROY.
     */
    public Lifecycle lifecycle;

    public LifecycleHelper(String tag) {
        this.tag = tag;
    }

    public final void attach(LifecycleOwner owner) {
        Log.d(tag, "LifecycleHelper.bindLifecycle: LifecycleOwner=" + owner);
        observe(owner.getLifecycle());
    }

    public final void observe(LifecycleOwner owner) {
        attach(owner);
    }

    public final void observe(Lifecycle lifecycle) {
        // Dropping the earlier registration first keeps the helper on a single lifecycle at a
        // time.
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE: onCreate(); break;
            case ON_START: onStart(); break;
            case ON_RESUME: onResume(); break;
            case ON_PAUSE: onPause(); break;
            case ON_STOP: onStop(); break;
            case ON_DESTROY:
                onDestroy();
                // onDestroy runs while still registered; afterwards the helper must be observed
                // again to get any events.
                source.getLifecycle().removeObserver(this);
                lifecycle = null;
                break;
            default: break;
        }
    }

    public void onCreate() {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}
}
