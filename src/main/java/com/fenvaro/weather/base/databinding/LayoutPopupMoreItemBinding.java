/*
 * Binds the layout_popup_more_item layout, a LinearLayout with an image view, a plain View and a
 * MarqueeText, to typed fields. Inflating goes through inflate, which passes the new root to bind;
 * bind can also wrap an existing root. bind finds the three children by id in order, returns a
 * binding only when all were found, and otherwise throws an exception naming the first missing id.
 * The root is cast to LinearLayout only after every lookup succeeded.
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

public final class LayoutPopupMoreItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView itemIcon;

    /**
     * Declared as a plain View, so its lookup has no cast and can fail only by being absent.
     */
    public final View itemNewPoint;

    public final MarqueeText itemText;

    private LayoutPopupMoreItemBinding(LinearLayout rootView,
            AppCompatImageView itemIcon, View itemNewPoint,
            MarqueeText itemText) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemNewPoint = itemNewPoint;
        this.itemText = itemText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutPopupMoreItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at parent.addView.
     */
    public static LayoutPopupMoreItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, not the parent, for
        // bind to cast.
        View root = inflater.inflate(R.layout.layout_popup_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Gives a NullPointerException with the view's resource name if a required child is absent,
     * never a partial binding.
     */
    public static LayoutPopupMoreItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.itemIcon;
            AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            // id is reassigned before each search, so a break here leaves this view's id for the
            // message.
            id = R.id.itemNewPoint;
            View itemNewPoint = ViewBindings.findChildViewById(rootView, id);
            if (itemNewPoint == null) {
                break missingId;
            }

            id = R.id.itemText;
            MarqueeText itemText = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast, after all
            // lookups passed.
            return new LayoutPopupMoreItemBinding((LinearLayout) rootView, itemIcon, itemNewPoint,
                    itemText);
        }
        // Resource name of the id that failed, placed in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
