/*
 * Wraps the activity_weather_daily_base layout and holds typed references to its app bar, a
 * coordinator content area, a pager, a tab list, a divider, a loading bar, a banner container and
 * the title-bar binding. inflate produces the view tree and passes the root to bind. bind finds
 * each child by id in a fixed order and either builds the instance or throws, naming the first
 * missing id.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWeatherDailyBaseBinding implements ViewBinding {
    /**
     * Same LinearLayout as rootView; the root is cast once and passed in both positions.
     */
    @NonNull
    public final LinearLayout activityRoot;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout dailyContentLayout;

    @NonNull
    public final ViewPager2 dailyPager;

    /**
     * The child under daily_rv must be a TabRecyclerView, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TabRecyclerView dailyRv;

    /**
     * Plain View, so any widget class satisfies this lookup as long as the id exists.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutPagerTitleBaseBinding titleView;

    private ActivityWeatherDailyBaseBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout activityRoot, @NonNull AppBarLayout appBar,
                                            @NonNull CoordinatorLayout dailyContentLayout, @NonNull ViewPager2 dailyPager,
                                            @NonNull TabRecyclerView dailyRv, @NonNull View dividerView,
                                            @NonNull FrameLayout layoutBanner, @NonNull ProgressBar loadingBar,
                                            @NonNull LayoutPagerTitleBaseBinding titleView) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.appBar = appBar;
        this.dailyContentLayout = dailyContentLayout;
        this.dailyPager = dailyPager;
        this.dailyRv = dailyRv;
        this.dividerView = dividerView;
        this.layoutBanner = layoutBanner;
        this.loadingBar = loadingBar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root; callers that need it in a container add getRoot() themselves.
     */
    @NonNull
    public static ActivityWeatherDailyBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherDailyBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself, which bind needs to
        // cast to LinearLayout; the attach is then done by hand.
        View root = inflater.inflate(R.layout.activity_weather_daily_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run appBar, dailyContentLayout, daily_pager, daily_rv, dividerView, layout_banner,
     * loadingBar, title_view. If daily_pager is missing, the first two succeed, id is
     * R.id.daily_pager when the block exits, and nothing after it is checked.
     */
    @NonNull
    public static ActivityWeatherDailyBaseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Fails with ClassCastException before any lookup when the layout's root is not a
            // LinearLayout.
            final LinearLayout activityRoot = (LinearLayout) rootView;

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.dailyContentLayout;
            CoordinatorLayout dailyContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (dailyContentLayout == null) {
                break missingId;
            }

            id = R.id.daily_pager;
            ViewPager2 dailyPager = ViewBindings.findChildViewById(rootView, id);
            if (dailyPager == null) {
                break missingId;
            }

            id = R.id.daily_rv;
            TabRecyclerView dailyRv = ViewBindings.findChildViewById(rootView, id);
            if (dailyRv == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            return new ActivityWeatherDailyBaseBinding((LinearLayout) rootView, activityRoot, appBar,
                    dailyContentLayout, dailyPager, dailyRv, dividerView, layoutBanner, loadingBar,
                    binding_titleView);
        }
        // Resolves the id left from the failed step into its resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
