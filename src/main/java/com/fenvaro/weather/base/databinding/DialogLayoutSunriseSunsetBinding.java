/*
 * Holds typed references to the sunrise and sunset dialog layout: a close button, a
 * ConstraintLayout, a SunMoonView, a title and the LinearLayout root. inflate creates the layout
 * and then calls bind. bind looks up four children in order and takes holderSunMoon from the root
 * itself, building the object only when every lookup succeeds.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.view.SunMoonView;

public final class DialogLayoutSunriseSunsetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final ConstraintLayout dialogView;

    /**
     * Not looked up: bind sets it to the root, so it and getRoot() are the same LinearLayout.
     */
    @NonNull
    public final LinearLayout holderSunMoon;

    @NonNull
    public final SunMoonView sunMoonView;

    @NonNull
    public final TextView tvTitle;

    private DialogLayoutSunriseSunsetBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout dialogView,
            @NonNull LinearLayout holderSunMoon, @NonNull SunMoonView sunMoonView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.dialogView = dialogView;
        this.holderSunMoon = holderSunMoon;
        this.sunMoonView = sunMoonView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogLayoutSunriseSunsetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutSunriseSunsetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by inflate, so root is the layout's own root rather than the parent;
        // attaching happens next when requested.
        View root = inflater.inflate(R.layout.dialog_layout_sunrise_sunset, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLayoutSunriseSunsetBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on a miss, the last id tried is reported.
        int id;
        // Any break skips the constructor and reaches the throw with id set to the failed lookup.
        // If btn_close exists but dialog_view does not, the error names dialog_view.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.dialog_view;
            ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
            if (dialogView == null) {
                break missingId;
            }

            // A cast, not a lookup, so it cannot hit the missing-view path. A root that is not a
            // LinearLayout throws ClassCastException here, after btn_close and dialog_view were
            // found.
            LinearLayout holderSunMoon = (LinearLayout) rootView;

            id = R.id.sun_moon_view;
            SunMoonView sunMoonView = ViewBindings.findChildViewById(rootView, id);
            if (sunMoonView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogLayoutSunriseSunsetBinding((LinearLayout) rootView, btnClose,
                    dialogView, holderSunMoon, sunMoonView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
