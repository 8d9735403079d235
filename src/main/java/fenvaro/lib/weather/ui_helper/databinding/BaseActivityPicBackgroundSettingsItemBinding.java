/*
 * Wraps one base_activity_pic_background_settings_item layout, a CardView holding two image views
 * and a text view. inflate creates the card and passes it to bind. bind checks the three children
 * in field order and either returns a binding holding all of them or throws naming the first one
 * missing.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import fenvaro.lib.weather.ui_helper.R;

public final class BaseActivityPicBackgroundSettingsItemBinding implements ViewBinding {
    private final CardView rootView;
    public final AppCompatImageView wrvFgThemeItemIcon;
    public final AppCompatImageView wrvFgThemeItemIvCheckMark;
    public final AppCompatTextView wrvFgThemeItemName;
    /**
     * Arguments follow bind's lookup order: icon, check mark, name.
     */
    private BaseActivityPicBackgroundSettingsItemBinding(CardView cardView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
        this.rootView = cardView;
        this.wrvFgThemeItemIcon = appCompatImageView;
        this.wrvFgThemeItemIvCheckMark = appCompatImageView2;
        this.wrvFgThemeItemName = appCompatTextView;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static BaseActivityPicBackgroundSettingsItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseActivityPicBackgroundSettingsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false keeps inflate returning the CardView rather than viewGroup; a non-null viewGroup
        // still supplies layout params, and z decides separately whether to add the card.
        View view = layoutInflater.inflate(R.layout.base_activity_pic_background_settings_item, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static BaseActivityPicBackgroundSettingsItemBinding bind(View view) {
        // Each step overwrites i before its lookup, so when a later lookup returns null, i names
        // that later child and not an earlier one.
        int i = R.id.wrv_fg_theme_item_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.wrv_fg_theme_item_iv_check_mark;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.wrv_fg_theme_item_name;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The root is cast to CardView; a layout whose root is another type throws
                    // ClassCastException here even when all children exist.
                    return new BaseActivityPicBackgroundSettingsItemBinding((CardView) view, appCompatImageView, appCompatImageView2, appCompatTextView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
