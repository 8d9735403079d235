/*
 * Gives typed access to the views of the weather main pager item layout. An instance comes either
 * from inflate, which builds the layout and hands its root to bind, or from bind on a root
 * inflated elsewhere. The private constructor is reached only through bind. bind fetches four
 * children in a fixed order and throws on the first one absent, so a returned object has every
 * view field set.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class BaseLayoutWeatherMainPagerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final RecyclerView weatherMainRecycler;

    @NonNull
    public final SmartRefreshLayout weatherMainRefresh;

    private BaseLayoutWeatherMainPagerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout layoutBanner, @NonNull ClassicsHeader refreshHeader,
            @NonNull RecyclerView weatherMainRecycler,
            @NonNull SmartRefreshLayout weatherMainRefresh) {
        this.rootView = rootView;
        this.layoutBanner = layoutBanner;
        this.refreshHeader = refreshHeader;
        this.weatherMainRecycler = weatherMainRecycler;
        this.weatherMainRefresh = weatherMainRefresh;
    }

    @NonNull
    public static BaseLayoutWeatherMainPagerItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutWeatherMainPagerItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it. Attaching is done
        // by hand below, because inflate with attachToRoot true returns the parent instead of the
        // new root that bind needs.
        View root = inflater.inflate(R.layout.base_layout_weather_main_pager_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, which is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutWeatherMainPagerItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on a miss, the last id tried is reported.
        int id;
        // A break from this labeled block skips the constructor and drops to the throw, with id
        // left at the lookup that failed. For example, if layout_banner is found but
        // refresh_header is not, the message names refresh_header and the last two ids are never
        // tried.
        missingId: {
            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.refresh_header;
            ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.weather_main_recycler;
            RecyclerView weatherMainRecycler = ViewBindings.findChildViewById(rootView, id);
            if (weatherMainRecycler == null) {
                break missingId;
            }

            id = R.id.weather_main_refresh;
            SmartRefreshLayout weatherMainRefresh = ViewBindings.findChildViewById(rootView, id);
            if (weatherMainRefresh == null) {
                break missingId;
            }

            // Assumes the layout root is a ConstraintLayout; any other root fails here with
            // ClassCastException rather than the missing-view error.
            return new BaseLayoutWeatherMainPagerItemBinding((ConstraintLayout) rootView,
                    layoutBanner, refreshHeader, weatherMainRecycler, weatherMainRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
