/*
 * Binds a health-grid item: a LinearLayout root with two AppCompatImageViews, ivIcon and ivMore,
 * and two AppCompatTextViews for a title and value. inflate builds the tree from
 * base_layout_weather_health_recycler_grid_item. bind resolves the four children in the order
 * iv_icon, iv_more, tv_title, tv_value, and builds the binding only if all are found; otherwise it
 * throws naming the first missing ID.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.R;

public final class BaseLayoutWeatherHealthRecyclerGridItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvValue;

    private BaseLayoutWeatherHealthRecyclerGridItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMore,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvValue) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutWeatherHealthRecyclerGridItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-based LayoutParams; callers attach it
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutWeatherHealthRecyclerGridItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent never reaches the inflater. The root is added once, by addView, and only
        // when the flag is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.base_layout_weather_health_recycler_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutWeatherHealthRecyclerGridItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_icon;
            // The lookup searches beneath rootView. A null result jumps straight to the throw
            // after the block, skipping the remaining three lookups.
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_value;
            AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // All four views are non-null here, matching the @NonNull fields. rootView is cast to
            // LinearLayout, which throws ClassCastException for any other root type.
            return new BaseLayoutWeatherHealthRecyclerGridItemBinding((LinearLayout) rootView,
                    ivIcon, ivMore, tvTitle, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
