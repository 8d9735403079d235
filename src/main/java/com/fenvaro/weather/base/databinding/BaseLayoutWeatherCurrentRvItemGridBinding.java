/*
 * Binds a grid-style detail item whose LinearLayout root contains an icon image and three
 * MarqueeText views for a name, a value and a unit. The inflate overloads create the tree from
 * base_layout_weather_current_rv_item_grid and pass it to bind. bind fetches the four children by
 * ID and either wraps them with the root or throws naming the first absent ID.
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

public final class BaseLayoutWeatherCurrentRvItemGridBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the LinearLayout type rather than a
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView detailIconIv;

    @NonNull
    public final MarqueeText detailNameTv;

    @NonNull
    public final MarqueeText detailValueTv;

    @NonNull
    public final MarqueeText detailValueUnitTv;

    private BaseLayoutWeatherCurrentRvItemGridBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView detailIconIv, @NonNull MarqueeText detailNameTv,
            @NonNull MarqueeText detailValueTv, @NonNull MarqueeText detailValueUnitTv) {
        this.rootView = rootView;
        this.detailIconIv = detailIconIv;
        this.detailNameTv = detailNameTv;
        this.detailValueTv = detailValueTv;
        this.detailValueUnitTv = detailValueUnitTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemGridBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemGridBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take LayoutParams from the parent without being
        // attached during inflation. The flag is applied only at addView.
        View root = inflater.inflate(R.layout.base_layout_weather_current_rv_item_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemGridBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order, starting with detail_icon_iv. The first one that comes
        // back null ends the block and leaves its ID in id for the message.
        missingId: {
            id = R.id.detail_icon_iv;
            AppCompatImageView detailIconIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (detailIconIv == null) {
                break missingId;
            }

            id = R.id.detail_name_tv;
            MarqueeText detailNameTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (detailNameTv == null) {
                break missingId;
            }

            id = R.id.detail_value_tv;
            MarqueeText detailValueTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (detailValueTv == null) {
                break missingId;
            }

            id = R.id.detail_value_unit_tv;
            MarqueeText detailValueUnitTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (detailValueUnitTv == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast of rootView fails with
            // ClassCastException if the bound view is not a LinearLayout.
            return new BaseLayoutWeatherCurrentRvItemGridBinding((LinearLayout) rootView,
                    detailIconIv, detailNameTv, detailValueTv, detailValueUnitTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
