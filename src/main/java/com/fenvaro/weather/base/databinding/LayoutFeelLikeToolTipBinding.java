/*
 * Binds the layout_feel_like_tool_tip layout, whose root is a CardView holding an image view and a
 * text view, to typed fields. Both inflate methods funnel into bind, which checks the image and
 * value children by id and throws with the id's resource name if either is absent. itemParent is
 * the root card itself, so it and getRoot return the same object.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.fenvaro.weather.base.R;

public final class LayoutFeelLikeToolTipBinding implements ViewBinding {
    private final CardView rootView;

    public final AppCompatImageView image;

    /**
     * Same CardView as the private root, taken from a cast of rootView rather than a lookup.
     */
    public final CardView itemParent;

    public final AppCompatTextView value;

    private LayoutFeelLikeToolTipBinding(CardView rootView,
            AppCompatImageView image, CardView itemParent,
            AppCompatTextView value) {
        this.rootView = rootView;
        this.image = image;
        this.itemParent = itemParent;
        this.value = value;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static LayoutFeelLikeToolTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFeelLikeToolTipBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflater returns the card itself; attaching,
        // when asked, goes through parent.addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_feel_like_tool_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFeelLikeToolTipBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // image is checked before value, so when both are missing the message names image.
            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root cast runs only after image was found; a root that is not a CardView throws
            // ClassCastException here.
            CardView itemParent = (CardView) rootView;

            id = R.id.value;
            AppCompatTextView value = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new LayoutFeelLikeToolTipBinding((CardView) rootView, image, itemParent, value);
        }
        // Only reached through a break, when id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
