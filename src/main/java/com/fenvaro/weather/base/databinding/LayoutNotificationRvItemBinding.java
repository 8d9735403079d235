/*
 * Binds the layout_notification_rv_item layout, a CardView with two image views and a MarqueeText,
 * to typed fields. Either inflate method creates the view and passes it to bind, which can also
 * wrap an existing root. bind resolves the three children by id in order, returns a binding only
 * when all exist, and otherwise throws an exception naming the first missing id.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

/**
 * A binding is built only in bind, after all three children were found under the card.
 */
public final class LayoutNotificationRvItemBinding implements ViewBinding {
    private final CardView rootView;

    public final AppCompatImageView itemImage;

    public final MarqueeText itemName;

    public final AppCompatImageView itemSelected;

    private LayoutNotificationRvItemBinding(CardView rootView,
            AppCompatImageView itemImage, MarqueeText itemName,
            AppCompatImageView itemSelected) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemSelected = itemSelected;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static LayoutNotificationRvItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is needed when attachToParent is true, since attaching calls
     * parent.addView.
     */
    public static LayoutNotificationRvItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the CardView root of this layout, which
        // bind casts; true would return parent instead.
        View root = inflater.inflate(R.layout.layout_notification_rv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with the view's resource name when a required child is absent,
     * rather than returning null.
     */
    public static LayoutNotificationRvItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // Setting id before each lookup keeps the failing id available after a break.
            id = R.id.itemImage;
            AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // Checked before itemSelected, so with both absent the message names itemName.
            id = R.id.itemName;
            MarqueeText itemName = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.itemSelected;
            AppCompatImageView itemSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemSelected == null) {
                break missingId;
            }

            // The root is cast to CardView here, after all lookups; any other root type throws
            // ClassCastException.
            return new LayoutNotificationRvItemBinding((CardView) rootView, itemImage, itemName,
                    itemSelected);
        }
        // Converts the id of the missing view to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
