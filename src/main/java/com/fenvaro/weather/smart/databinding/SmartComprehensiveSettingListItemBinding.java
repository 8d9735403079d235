/*
 * Binds a list-item layout whose root is a ConstraintLayout holding a checkbox and a text label,
 * and gives callers typed references to both. The inflate overloads build the view without
 * attaching it, add it to the parent only when asked, and then pass it to bind. bind looks up each
 * child by id and throws as soon as one is missing.
 */
package com.fenvaro.weather.smart.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.smart.R;

public final class SmartComprehensiveSettingListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatCheckBox settingCheckbox;
    public final AppCompatTextView tvSettingName;

    private SmartComprehensiveSettingListItemBinding(ConstraintLayout constraintLayout,
                                                     AppCompatCheckBox appCompatCheckBox, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.settingCheckbox = appCompatCheckBox;
        this.tvSettingName = appCompatTextView;
    }

    public static SmartComprehensiveSettingListItemBinding bind(View view) {
        // i holds the id currently being looked up, so the exception can name whichever view was
        // not found; it is reassigned before the second lookup.
        int i = R.id.setting_checkbox;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.setting_checkbox);
        if (appCompatCheckBox != null) {
            i = R.id.tv_setting_name;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_setting_name);
            if (appCompatTextView != null) {
                // The root is cast to ConstraintLayout unchecked, so binding a view of another
                // type throws ClassCastException.
                return new SmartComprehensiveSettingListItemBinding((ConstraintLayout) view, appCompatCheckBox, appCompatTextView);
            }
        }
        // Reached when either lookup returns null; for example, if the checkbox exists but the
        // label does not, i holds R.id.tv_setting_name and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SmartComprehensiveSettingListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SmartComprehensiveSettingListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.smart_comprehensive_setting_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
