package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.weather3.WeatherIndexFragment;

/**
 * A task posted by the app, picked by kind. Kind 11: the home tab handles the intent its activity
 * was started with, once the city pages exist.
 */
public final class LaunchIntentTask implements Runnable {
    public final int kind;
    public final Object target;

    public LaunchIntentTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                WeatherIndexFragment fragment = (WeatherIndexFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    fragment.callbacks.onIntent(activity.getIntent());
                }
                break;
            }
        }
    }
}
