/*
 * Binds a UV-index layout whose root is a ConstraintLayout and exposes six child views: an image,
 * a UvLevelLineView, two text views, a nested ConstraintLayout and a LinearLayout. inflate builds
 * the tree from base_layout_single_uv_index_view and passes it to bind. bind looks each child up
 * in a fixed order and builds the binding only when all six are found. A missing child stops the
 * lookups at once and raises a NullPointerException carrying that child's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.view.UvLevelLineView;

public final class BaseLayoutSingleUvIndexViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivUltravioletLevel;

    @NonNull
    public final UvLevelLineView levelLineView;

    @NonNull
    public final AppCompatTextView tvUltravioletLevelText;

    @NonNull
    public final AppCompatTextView tvUltravioletTitle1;

    @NonNull
    public final ConstraintLayout uvIndexStyle2;

    @NonNull
    public final LinearLayout viewUltravioletTitle;

    private BaseLayoutSingleUvIndexViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivUltravioletLevel,
            @NonNull UvLevelLineView levelLineView,
            @NonNull AppCompatTextView tvUltravioletLevelText,
            @NonNull AppCompatTextView tvUltravioletTitle1,
            @NonNull ConstraintLayout uvIndexStyle2, @NonNull LinearLayout viewUltravioletTitle) {
        this.rootView = rootView;
        this.ivUltravioletLevel = ivUltravioletLevel;
        this.levelLineView = levelLineView;
        this.tvUltravioletLevelText = tvUltravioletLevelText;
        this.tvUltravioletTitle1 = tvUltravioletTitle1;
        this.uvIndexStyle2 = uvIndexStyle2;
        this.viewUltravioletTitle = viewUltravioletTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from, and the result is left detached.
     */
    @NonNull
    public static BaseLayoutSingleUvIndexViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutSingleUvIndexViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed on to the inflater. Attachment happens only through
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.base_layout_single_uv_index_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutSingleUvIndexViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Labeled block: the first null lookup breaks out past the return, and the lookups after
        // it are skipped. If, say, tv_ultraviolet_level_text is absent, id holds that ID when the
        // block is left, so the error names it even when later views are missing too.
        missingId: {
            id = R.id.iv_ultraviolet_level;
            AppCompatImageView ivUltravioletLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUltravioletLevel == null) {
                break missingId;
            }

            id = R.id.level_line_view;
            // Each cast assumes the view under this ID has that type. A view of another type
            // throws ClassCastException here rather than the missing-view error.
            UvLevelLineView levelLineView = (UvLevelLineView) ViewBindings.findChildViewById(rootView, id);
            if (levelLineView == null) {
                break missingId;
            }

            id = R.id.tv_ultraviolet_level_text;
            AppCompatTextView tvUltravioletLevelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUltravioletLevelText == null) {
                break missingId;
            }

            id = R.id.tv_ultraviolet_title1;
            AppCompatTextView tvUltravioletTitle1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUltravioletTitle1 == null) {
                break missingId;
            }

            id = R.id.uv_index_style2;
            ConstraintLayout uvIndexStyle2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (uvIndexStyle2 == null) {
                break missingId;
            }

            id = R.id.view_ultraviolet_title;
            LinearLayout viewUltravioletTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewUltravioletTitle == null) {
                break missingId;
            }

            return new BaseLayoutSingleUvIndexViewBinding((ConstraintLayout) rootView,
                    ivUltravioletLevel, levelLineView, tvUltravioletLevelText, tvUltravioletTitle1,
                    uvIndexStyle2, viewUltravioletTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
