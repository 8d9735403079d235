/*
 * Binds a health-list item: a LinearLayout root holding two AppCompatImageViews, ivIcon and
 * ivMore, and two MarqueeText views, tvTitle and tvValue. inflate creates the tree from
 * base_layout_weather_health_recycler_linear_item. bind finds the four children by ID and wraps
 * them with the root, or throws a NullPointerException with the resource name of the first one
 * missing.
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

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class BaseLayoutWeatherHealthRecyclerLinearItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivMore;

    /**
     * Typed as MarqueeText, so bind requires the view under tv_title to be a MarqueeText or the
     * cast throws ClassCastException.
     */
    @NonNull
    public final MarqueeText tvTitle;

    @NonNull
    public final MarqueeText tvValue;

    private BaseLayoutWeatherHealthRecyclerLinearItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivMore,
            @NonNull MarqueeText tvTitle, @NonNull MarqueeText tvValue) {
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
    public static BaseLayoutWeatherHealthRecyclerLinearItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Convenience form with no parent and nothing attached; the caller places getRoot() in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutWeatherHealthRecyclerLinearItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams during inflation. Adding to it is done
        // separately below when attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.base_layout_weather_health_recycler_linear_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutWeatherHealthRecyclerLinearItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Lookups go iv_icon, iv_more, tv_title, tv_value. If both tv_title and tv_value are
        // missing, the message names tv_title, since the block is left at the first null.
        missingId: {
            id = R.id.iv_icon;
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
            MarqueeText tvTitle = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_value;
            MarqueeText tvValue = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new BaseLayoutWeatherHealthRecyclerLinearItemBinding((LinearLayout) rootView,
                    ivIcon, ivMore, tvTitle, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
