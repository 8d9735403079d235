/*
 * Binds the layout_pager_title_base layout, a LinearLayout with an image button and a MarqueeText,
 * to typed fields. Both inflate methods hand the inflated root to bind, which can also wrap one
 * inflated elsewhere. bind looks up btnBack and tvTitle by id and throws with the missing id's
 * resource name if either is absent. layoutViewTitle is the root itself, so it and getRoot return
 * the same LinearLayout.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class LayoutPagerTitleBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageButton btnBack;

    /**
     * Same LinearLayout object as the private root, taken by a cast in bind rather than a lookup.
     */
    public final LinearLayout layoutViewTitle;

    public final MarqueeText tvTitle;

    private LayoutPagerTitleBaseBinding(LinearLayout rootView,
            AppCompatImageButton btnBack, LinearLayout layoutViewTitle,
            MarqueeText tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutViewTitle = layoutViewTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPagerTitleBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching uses parent.addView.
     */
    public static LayoutPagerTitleBaseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's own root, which bind needs in
        // order to cast it.
        View root = inflater.inflate(R.layout.layout_pager_title_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws instead of returning a binding when either required child is missing.
     */
    public static LayoutPagerTitleBaseBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.btnBack;
            AppCompatImageButton btnBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // Runs after btnBack was found; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout layoutViewTitle = (LinearLayout) rootView;

            id = R.id.tvTitle;
            MarqueeText tvTitle = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the root is passed twice, once as the root
            // and once as layoutViewTitle.
            return new LayoutPagerTitleBaseBinding((LinearLayout) rootView, btnBack,
                    layoutViewTitle, tvTitle);
        }
        // id still holds the failing lookup; with both children absent it is btnBack, the first
        // one checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
