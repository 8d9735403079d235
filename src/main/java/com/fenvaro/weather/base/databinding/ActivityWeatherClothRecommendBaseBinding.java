/*
 * Keeps typed references into the activity_weather_cloth_recommend_base layout: its root
 * LinearLayout, a fragment container, a banner container and the title-bar binding. Callers
 * inflate through either overload or call bind on an existing root. bind resolves each required
 * child by id and wraps the title child in its own binding. If any child is absent, it throws with
 * that id's name.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.base.R;

public final class ActivityWeatherClothRecommendBaseBinding implements ViewBinding {
    /**
     * Alias of rootView; both fields hold the same LinearLayout.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final FrameLayout fragmentLayout;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutPagerTitleBaseBinding titleView;

    private ActivityWeatherClothRecommendBaseBinding(@NonNull LinearLayout rootView,
                                                     @NonNull LinearLayout contentView, @NonNull FrameLayout fragmentLayout,
                                                     @NonNull FrameLayout layoutBanner, @NonNull LayoutPagerTitleBaseBinding titleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.fragmentLayout = fragmentLayout;
        this.layoutBanner = layoutBanner;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached; the caller is responsible for adding getRoot() to a container.
     */
    @NonNull
    public static ActivityWeatherClothRecommendBaseBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherClothRecommendBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent fails at addView because the parent is used
        // directly.
        View root = inflater.inflate(R.layout.activity_weather_cloth_recommend_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeatherClothRecommendBaseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // A root that is not a LinearLayout fails here with ClassCastException before any
            // child lookup.
            final LinearLayout contentView = (LinearLayout) rootView;

            id = R.id.fragment_layout;
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            // Looked up last, so when fragment_layout and layout_banner are present but title_view
            // is not, the message names title_view.
            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The nested binding is built only after the title child is confirmed non-null.
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            return new ActivityWeatherClothRecommendBaseBinding((LinearLayout) rootView, contentView,
                    fragmentLayout, layoutBanner, binding_titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
