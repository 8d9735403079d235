/*
 * Binds the views of the location city layout into one object: an add-city button, two
 * ConstraintLayout containers, a style image view, a FrameLayout named map and a text view named
 * tvCurSelectName. inflate creates the layout and passes its root to bind. bind looks up the six
 * children one after another, builds the object only when all are present and otherwise throws, so
 * no returned field is null.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;

public final class ComViewLayoutLocationCityBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAddCity;

    @NonNull
    public final ConstraintLayout divAddressLayout;

    @NonNull
    public final ConstraintLayout divBottomInfoPanel;

    @NonNull
    public final AppCompatImageView ivChangeStyle;

    @NonNull
    public final FrameLayout map;

    @NonNull
    public final TextView tvCurSelectName;

    private ComViewLayoutLocationCityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAddCity, @NonNull ConstraintLayout divAddressLayout,
            @NonNull ConstraintLayout divBottomInfoPanel,
            @NonNull AppCompatImageView ivChangeStyle, @NonNull FrameLayout map,
            @NonNull TextView tvCurSelectName) {
        this.rootView = rootView;
        this.btnAddCity = btnAddCity;
        this.divAddressLayout = divAddressLayout;
        this.divBottomInfoPanel = divBottomInfoPanel;
        this.ivChangeStyle = ivChangeStyle;
        this.map = map;
        this.tvCurSelectName = tvCurSelectName;
    }

    @NonNull
    public static ComViewLayoutLocationCityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent nothing is attached, and the caller adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComViewLayoutLocationCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the new root, not the parent.
        // The parent still shapes the root's layout params, and the optional attach happens next.
        View root = inflater.inflate(R.layout.com_view_layout_location_city, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComViewLayoutLocationCityBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on a miss, the last id tried is reported.
        int id;
        // Leaving this labeled block by break skips the constructor, and id then holds the lookup
        // that failed. Example: with btn_add_city and div_address_layout present but
        // div_bottom_info_panel missing, the error names div_bottom_info_panel and the last three
        // ids are never looked up.
        missingId: {
            id = R.id.btn_add_city;
            AppCompatButton btnAddCity = ViewBindings.findChildViewById(rootView, id);
            if (btnAddCity == null) {
                break missingId;
            }

            id = R.id.div_address_layout;
            ConstraintLayout divAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (divAddressLayout == null) {
                break missingId;
            }

            id = R.id.div_bottom_info_panel;
            ConstraintLayout divBottomInfoPanel = ViewBindings.findChildViewById(rootView, id);
            if (divBottomInfoPanel == null) {
                break missingId;
            }

            id = R.id.iv_change_style;
            AppCompatImageView ivChangeStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeStyle == null) {
                break missingId;
            }

            id = R.id.map;
            FrameLayout map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.tv_cur_select_name;
            TextView tvCurSelectName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurSelectName == null) {
                break missingId;
            }

            // Assumes the root is a ConstraintLayout; otherwise this cast throws
            // ClassCastException after every lookup has already succeeded.
            return new ComViewLayoutLocationCityBinding((ConstraintLayout) rootView, btnAddCity,
                    divAddressLayout, divBottomInfoPanel, ivChangeStyle, map, tvCurSelectName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException whose message is the fixed prefix followed by the
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
