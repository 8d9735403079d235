/*
 * Binds the location request item layout. inflate builds the view tree; bind finds its five
 * required views by id and packs them into an immutable holder, or throws naming the first id that
 * is absent. The allow and skip controls, the locating animation, the tips text and the image are
 * then reached only through these fields.
 */
package com.kuxun.weather.lib_common_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.lib_common_api.R;

/**
 * Typed handles on the views of R.layout.item_base_guide_location_layout.
 */
public final class ItemBaseGuideLocationLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given root to LinearLayout, so the layout's top-level
     * element must be one.
     */
    private final LinearLayout rootView;

    public final CardView allowLocationBtn;

    /**
     * Lottie's animation view class. The id must resolve to that class, or the lookup assignment
     * fails with a ClassCastException.
     */
    public final LottieAnimationView locatingAnimView;

    public final TextView locationTipsTv;

    public final ImageView requestLocationIv;

    public final TextView skipBtn;

    private ItemBaseGuideLocationLayoutBinding(LinearLayout rootView, CardView allowLocationBtn,
            LottieAnimationView locatingAnimView, TextView locationTipsTv,
            ImageView requestLocationIv, TextView skipBtn) {
        this.rootView = rootView;
        this.allowLocationBtn = allowLocationBtn;
        this.locatingAnimView = locatingAnimView;
        this.locationTipsTv = locationTipsTv;
        this.requestLocationIv = requestLocationIv;
        this.skipBtn = skipBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the inflated root has no container layout params and stays detached.
     */
    public static ItemBaseGuideLocationLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBaseGuideLocationLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so the parent only supplies layout
        // params. The later addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_base_guide_location_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and search the root's descendants, not the root itself.
     */
    public static ItemBaseGuideLocationLayoutBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the first missing view.
        // Later ids are not looked up.
        missingId: {
            id = R.id.allowLocationBtn;
            CardView allowLocationBtn = ViewBindings.findChildViewById(rootView, id);
            if (allowLocationBtn == null) {
                break missingId;
            }

            id = R.id.locatingAnimView;
            LottieAnimationView locatingAnimView = ViewBindings.findChildViewById(rootView, id);
            if (locatingAnimView == null) {
                break missingId;
            }

            id = R.id.locationTipsTv;
            TextView locationTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (locationTipsTv == null) {
                break missingId;
            }

            id = R.id.requestLocationIv;
            ImageView requestLocationIv = ViewBindings.findChildViewById(rootView, id);
            if (requestLocationIv == null) {
                break missingId;
            }

            id = R.id.skipBtn;
            TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipBtn == null) {
                break missingId;
            }

            // Reached only when all five views were found, so no field is null.
            return new ItemBaseGuideLocationLayoutBinding((LinearLayout) rootView, allowLocationBtn,
                    locatingAnimView, locationTipsTv, requestLocationIv, skipBtn);
        }
        // The resource's full name, with package and type, goes into the message of an unchecked
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
