/*
 * Each time the lifecycle it observes reaches ON_START, it logs the event and asks the application
 * to show an app-open ad if one is available.
 */
package net.fenvaro.android.xmlparser.application;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AdPresentationLifecycleObserver implements LifecycleObserver {

    public static final String TAG = AdPresentationLifecycleObserver.class.getSimpleName();

    /**
     * Must be the AbstractApplication instance, because onStart casts it and would throw
     * ClassCastException otherwise.
     */
    public final Context context;

    public AdPresentationLifecycleObserver(Context context) {
        this.context = context;
    }

    /**
     * LifecycleObserver method that shows the app open ad on ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.i(TAG, "onStart");
        ((AbstractApplication)context).showAdIfAvailable();
    }
}
