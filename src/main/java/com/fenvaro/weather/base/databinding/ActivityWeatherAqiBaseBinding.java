/*
 * Binds the activity_weather_aqi_base layout, whose root FrameLayout is the only view it
 * references. bind therefore does no child lookups and simply wraps the root that inflate
 * produced.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.base.R;

public final class ActivityWeatherAqiBaseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentAqi;

    @NonNull
    private final FrameLayout rootView;

    private ActivityWeatherAqiBaseBinding(@NonNull FrameLayout rootView,
                                          @NonNull FrameLayout fragmentAqi) {
        this.rootView = rootView;
        this.fragmentAqi = fragmentAqi;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherAqiBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherAqiBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_weather_aqi_base, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeatherAqiBaseBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast without error and give a binding with
        // null fields, since no lookup runs that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as rootView, exposed under the root's own id name.
        FrameLayout fragmentAqi = (FrameLayout) rootView;

        return new ActivityWeatherAqiBaseBinding((FrameLayout) rootView, fragmentAqi);
    }
}
