/*
 * Binds the layout_header_alert_base layout, a ConstraintLayout with two image views and a text
 * view, to typed fields. Callers inflate through either inflate method, which hands the new root
 * to bind, or call bind directly on an existing root. bind resolves the three children by id in
 * order, casting each to its declared type, and throws with the resource name of the first one it
 * cannot find. holderTopDivMessage is the root itself, so it and getRoot return the same
 * ConstraintLayout.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;

public final class LayoutHeaderAlertBaseBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Alias of the root view, filled by a cast in bind, not by an id lookup.
     */
    public final ConstraintLayout holderTopDivMessage;

    public final AppCompatImageView holderTopIvMessageIcon;

    public final AppCompatImageView holderTopIvMessageMore;

    public final AppCompatTextView holderTopTvMessage;

    /**
     * Private; bind is the only caller, and it passes rootView for both the root and
     * holderTopDivMessage.
     */
    private LayoutHeaderAlertBaseBinding(ConstraintLayout rootView,
            ConstraintLayout holderTopDivMessage,
            AppCompatImageView holderTopIvMessageIcon,
            AppCompatImageView holderTopIvMessageMore,
            AppCompatTextView holderTopTvMessage) {
        this.rootView = rootView;
        this.holderTopDivMessage = holderTopDivMessage;
        this.holderTopIvMessageIcon = holderTopIvMessageIcon;
        this.holderTopIvMessageMore = holderTopIvMessageMore;
        this.holderTopTvMessage = holderTopTvMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutHeaderAlertBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at parent.addView; the one-argument inflate
     * always passes false.
     */
    public static LayoutHeaderAlertBaseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the returned view is this layout's root and not the
        // parent, which bind could not cast correctly.
        View root = inflater.inflate(R.layout.layout_header_alert_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast before any lookup, so a root of the wrong type throws ClassCastException
     * rather than the missing-view exception.
     */
    public static LayoutHeaderAlertBaseBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            ConstraintLayout holderTopDivMessage = (ConstraintLayout) rootView;

            // A view found under this id but of another class also throws ClassCastException at
            // the cast; only an absent view leads to the break.
            id = R.id.holderTopIvMessageIcon;
            AppCompatImageView holderTopIvMessageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (holderTopIvMessageIcon == null) {
                break missingId;
            }

            id = R.id.holderTopIvMessageMore;
            AppCompatImageView holderTopIvMessageMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (holderTopIvMessageMore == null) {
                break missingId;
            }

            id = R.id.holderTopTvMessage;
            AppCompatTextView holderTopTvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (holderTopTvMessage == null) {
                break missingId;
            }

            // Reached only when all three children were found, so no field of the new binding is
            // null.
            return new LayoutHeaderAlertBaseBinding((ConstraintLayout) rootView,
                    holderTopDivMessage, holderTopIvMessageIcon, holderTopIvMessageMore,
                    holderTopTvMessage);
        }
        // id holds the last id assigned before the break; for example, with only
        // holderTopTvMessage absent, the message names holderTopTvMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
