/*
 * Wraps a layout whose root is a RecyclerView and exposes it both as the root and as
 * rvRemindAlert. inflate builds the view detached, adds it to the parent only when asked, and bind
 * only casts the root because there are no child lookups.
 */
package com.fenvaro.weather.smart.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.smart.R;

public final class SmartHomeRemindAlertTipsLayoutBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView rvRemindAlert;

    private SmartHomeRemindAlertTipsLayoutBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.rvRemindAlert = recyclerView2;
    }

    public static SmartHomeRemindAlertTipsLayoutBinding bind(View view) {
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            // The same RecyclerView fills both fields, so getRoot() and rvRemindAlert are one
            // object.
            return new SmartHomeRemindAlertTipsLayoutBinding(recyclerView, recyclerView);
        }
        // A null view is rejected with a message naming the root rather than a missing child id.
        throw new NullPointerException("rootView");
    }

    public static SmartHomeRemindAlertTipsLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SmartHomeRemindAlertTipsLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.smart_home_remind_alert_tips_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
