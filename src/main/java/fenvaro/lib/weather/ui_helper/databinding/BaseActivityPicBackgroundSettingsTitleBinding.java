/*
 * Wraps the base_activity_pic_background_settings_title layout: a ConstraintLayout root with a
 * single required text view, found by bind and kept in basePicTvTitle.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.R;

public final class BaseActivityPicBackgroundSettingsTitleBinding implements ViewBinding {
    public final AppCompatTextView basePicTvTitle;
    private final ConstraintLayout rootView;
    private BaseActivityPicBackgroundSettingsTitleBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.basePicTvTitle = appCompatTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BaseActivityPicBackgroundSettingsTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseActivityPicBackgroundSettingsTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the ConstraintLayout itself reaches bind; if z is true,
        // viewGroup must be non-null for the addView below.
        View view = layoutInflater.inflate(R.layout.base_activity_pic_background_settings_title, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static BaseActivityPicBackgroundSettingsTitleBinding bind(View view) {
        // Only one child is required, so i does not change and any failure message names
        // base_pic_tv_title.
        int i = R.id.base_pic_tv_title;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            return new BaseActivityPicBackgroundSettingsTitleBinding((ConstraintLayout) view, appCompatTextView);
        }
        // getResourceName turns the numeric ID into its full package:id/name form so the message
        // is readable.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
