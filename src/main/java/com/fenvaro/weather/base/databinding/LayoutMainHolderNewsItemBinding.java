/*
 * Binds the layout_main_holder_news_item layout, a ConstraintLayout holding a FrameLayout, two
 * image views and three text views, to typed fields. Both inflate methods pass the inflated root
 * to bind, which can also wrap a root inflated elsewhere. bind looks up the six children by id in
 * field order and throws, with the id's resource name, on the first one it cannot find. itemRoot
 * is the root itself, obtained by a cast partway through the lookups, so it and getRoot return the
 * same object.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;

public final class LayoutMainHolderNewsItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout itemAd;

    public final AppCompatImageView itemIcon;

    public final AppCompatImageView itemImage;

    /**
     * Same ConstraintLayout object as the private root; it needs no id lookup.
     */
    public final ConstraintLayout itemRoot;

    public final AppCompatTextView itemSource;

    public final AppCompatTextView itemText;

    public final AppCompatTextView itemTitle;

    /**
     * Private; bind passes rootView both as the root and as itemRoot.
     */
    private LayoutMainHolderNewsItemBinding(ConstraintLayout rootView,
            FrameLayout itemAd, AppCompatImageView itemIcon,
            AppCompatImageView itemImage, ConstraintLayout itemRoot,
            AppCompatTextView itemSource, AppCompatTextView itemText,
            AppCompatTextView itemTitle) {
        this.rootView = rootView;
        this.itemAd = itemAd;
        this.itemIcon = itemIcon;
        this.itemImage = itemImage;
        this.itemRoot = itemRoot;
        this.itemSource = itemSource;
        this.itemText = itemText;
        this.itemTitle = itemTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderNewsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent fails at parent.addView.
     */
    public static LayoutMainHolderNewsItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root, not the parent, for
        // bind to cast.
        View root = inflater.inflate(R.layout.layout_main_holder_news_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups and the root cast are ordered by field name, which sets which failure a bad root
     * reports first.
     */
    public static LayoutMainHolderNewsItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // id is updated before each lookup so a break carries the id of the view not found.
            id = R.id.itemAd;
            FrameLayout itemAd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemAd == null) {
                break missingId;
            }

            id = R.id.itemIcon;
            AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.itemImage;
            AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            // This cast runs after itemAd, itemIcon and itemImage were found; with those present
            // and a root that is not a ConstraintLayout, it throws ClassCastException here.
            ConstraintLayout itemRoot = (ConstraintLayout) rootView;

            id = R.id.itemSource;
            AppCompatTextView itemSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemSource == null) {
                break missingId;
            }

            id = R.id.itemText;
            AppCompatTextView itemText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // Last lookup; for example, with itemText and itemTitle both absent, the break happens
            // at itemText and the message names itemText.
            id = R.id.itemTitle;
            AppCompatTextView itemTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // Only reached when every lookup succeeded, so every field of the new binding is
            // non-null.
            return new LayoutMainHolderNewsItemBinding((ConstraintLayout) rootView, itemAd,
                    itemIcon, itemImage, itemRoot, itemSource, itemText, itemTitle);
        }
        // Resource name of the failing id, used to build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
