/*
 * Binds a linear-style detail item: a LinearLayout root with an icon, a MarqueeText name, an
 * AppCompatTextView value and a MarqueeText unit, with the root exposed a second time as itemRoot.
 * inflate builds the tree from base_layout_weather_current_rv_item_linear. bind checks each child
 * in turn and throws with the first missing ID.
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
import com.fenvaro.weather.view.widget.MarqueeText;

public final class BaseLayoutWeatherCurrentRvItemLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView detailIconIv;

    @NonNull
    public final MarqueeText detailNameTv;

    @NonNull
    public final AppCompatTextView detailValueTv;

    @NonNull
    public final MarqueeText detailValueUnitTv;

    /**
     * Same object as rootView; bind sets both from one cast of the passed view.
     */
    @NonNull
    public final LinearLayout itemRoot;

    private BaseLayoutWeatherCurrentRvItemLinearBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView detailIconIv, @NonNull MarqueeText detailNameTv,
            @NonNull AppCompatTextView detailValueTv, @NonNull MarqueeText detailValueUnitTv,
            @NonNull LinearLayout itemRoot) {
        this.rootView = rootView;
        this.detailIconIv = detailIconIv;
        this.detailNameTv = detailNameTv;
        this.detailValueTv = detailValueTv;
        this.detailValueUnitTv = detailValueUnitTv;
        this.itemRoot = itemRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemLinearBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemLinearBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false. When attachToParent is true the
        // root is added by addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.base_layout_weather_current_rv_item_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemLinearBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Four ID lookups guard the block; failing any one skips the rest and the constructor
        // call.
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
            // The cast succeeds for an AppCompatTextView or any subclass. A view of another type
            // throws ClassCastException rather than the missing-view error.
            AppCompatTextView detailValueTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailValueTv == null) {
                break missingId;
            }

            id = R.id.detail_value_unit_tv;
            MarqueeText detailValueUnitTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (detailValueUnitTv == null) {
                break missingId;
            }

            // itemRoot is the root itself, so it comes from a cast of rootView rather than a child
            // lookup. id is not touched and this step cannot trigger the missing-view path.
            LinearLayout itemRoot = (LinearLayout) rootView;

            return new BaseLayoutWeatherCurrentRvItemLinearBinding((LinearLayout) rootView,
                    detailIconIv, detailNameTv, detailValueTv, detailValueUnitTv, itemRoot);
        }
        // id still holds whichever of the four IDs failed, for example detail_value_unit_tv if
        // only the unit view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
