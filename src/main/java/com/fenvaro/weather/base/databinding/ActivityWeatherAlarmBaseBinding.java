/*
 * Holds typed references into the activity_weather_alarm_base layout: the root LinearLayout, a
 * fragment container, a banner container and the shared title-bar binding. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves the three child ids in order and
 * either builds an instance or throws, naming the first id it could not find.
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

public final class ActivityWeatherAlarmBaseBinding implements ViewBinding {
    /**
     * Same object as rootView; bind casts the root once and stores it in both fields.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final FrameLayout fragmentLayout;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the title_view child, not the raw View.
     */
    @NonNull
    public final LayoutPagerTitleBaseBinding titleView;

    private ActivityWeatherAlarmBaseBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout contentView, @NonNull FrameLayout fragmentLayout,
                                            @NonNull FrameLayout layoutBanner,
                                            @NonNull LayoutPagerTitleBaseBinding titleView) {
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

    @NonNull
    public static ActivityWeatherAlarmBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherAlarmBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; the explicit addView below needs parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_weather_alarm_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks fragment_layout, layout_banner and title_view in that order. If layout_banner is
     * missing, id holds R.id.layout_banner when the block is left, and title_view is never looked
     * up.
     */
    @NonNull
    public static ActivityWeatherAlarmBaseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId:
        {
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

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            return new ActivityWeatherAlarmBaseBinding((LinearLayout) rootView, contentView,
                    fragmentLayout, layoutBanner, binding_titleView);
        }
        // Reached only by a break; resolves the id left in id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
