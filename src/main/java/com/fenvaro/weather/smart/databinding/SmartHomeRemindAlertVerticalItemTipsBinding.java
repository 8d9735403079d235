/*
 * Binds a one-view layout whose root is a text view. The inflate overloads inflate it detached,
 * attach it to the parent only when attachToParent is true, and hand it to bind. bind casts the
 * root and looks up no children.
 */
package com.fenvaro.weather.smart.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.smart.R;

/**
 * The root of this layout is the tips TextView itself, so getRoot() and tvSoldeNorTips return
 * the same object.
 */
public final class SmartHomeRemindAlertVerticalItemTipsBinding implements ViewBinding {
    private final AppCompatTextView rootView;
    public final AppCompatTextView tvSoldeNorTips;

    private SmartHomeRemindAlertVerticalItemTipsBinding(AppCompatTextView appCompatTextView,
                                                        AppCompatTextView appCompatTextView2) {
        this.rootView = appCompatTextView;
        this.tvSoldeNorTips = appCompatTextView2;
    }

    public static SmartHomeRemindAlertVerticalItemTipsBinding bind(View view) {
        if (view != null) {
            // A root view of any other type throws ClassCastException here instead of the
            // NullPointerException used below.
            AppCompatTextView appCompatTextView = (AppCompatTextView) view;
            return new SmartHomeRemindAlertVerticalItemTipsBinding(appCompatTextView, appCompatTextView);
        }
        // Only a null view reaches this throw; no child ids are checked.
        throw new NullPointerException("rootView");
    }

    public static SmartHomeRemindAlertVerticalItemTipsBinding inflate(LayoutInflater layoutInflater) {
        // This overload passes a null parent, so the root's layout attributes that need a parent
        // are not turned into layout params at inflation.
        return inflate(layoutInflater, null, false);
    }

    public static SmartHomeRemindAlertVerticalItemTipsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.smart_home_remind_alert_vertical_item_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public AppCompatTextView getRoot() {
        return this.rootView;
    }
}
