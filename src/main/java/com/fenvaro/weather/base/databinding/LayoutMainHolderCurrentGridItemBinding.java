/*
 * Binds the layout_main_holder_current_grid_item layout, a LinearLayout with an image view, two
 * MarqueeText views and a divider view, to typed fields. Inflating goes through inflate, which
 * passes the new root to bind; bind can also wrap a root inflated elsewhere. bind finds each of
 * the four children by id in order and throws, naming the first missing id, if any is absent. The
 * root is cast to LinearLayout only after all lookups succeed.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

/**
 * Every instance comes from bind, so each public field refers to a view that was found under the
 * root.
 */
public final class LayoutMainHolderCurrentGridItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView ivCurrentIcon;

    public final MarqueeText tvCurrentName;

    public final MarqueeText tvCurrentValue;

    /**
     * Typed as a plain View, so the lookup for it involves no cast and only its absence can fail.
     */
    public final View viewDivider;

    private LayoutMainHolderCurrentGridItemBinding(LinearLayout rootView,
            AppCompatImageView ivCurrentIcon, MarqueeText tvCurrentName,
            MarqueeText tvCurrentValue, View viewDivider) {
        this.rootView = rootView;
        this.ivCurrentIcon = ivCurrentIcon;
        this.tvCurrentName = tvCurrentName;
        this.tvCurrentValue = tvCurrentValue;
        this.viewDivider = viewDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderCurrentGridItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent because attaching is done by parent.addView.
     */
    public static LayoutMainHolderCurrentGridItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value equal to the layout's root,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.layout_main_holder_current_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing view instead of returning a partly filled
     * binding.
     */
    public static LayoutMainHolderCurrentGridItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // Each id is stored before its lookup; after a break the stored id is the one that
            // failed.
            id = R.id.ivCurrentIcon;
            AppCompatImageView ivCurrentIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentIcon == null) {
                break missingId;
            }

            id = R.id.tvCurrentName;
            MarqueeText tvCurrentName = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentName == null) {
                break missingId;
            }

            id = R.id.tvCurrentValue;
            MarqueeText tvCurrentValue = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentValue == null) {
                break missingId;
            }

            // Checked last, so it is reported only when the three earlier children were all found.
            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after every child
            // was found.
            return new LayoutMainHolderCurrentGridItemBinding((LinearLayout) rootView,
                    ivCurrentIcon, tvCurrentName, tvCurrentValue, viewDivider);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
