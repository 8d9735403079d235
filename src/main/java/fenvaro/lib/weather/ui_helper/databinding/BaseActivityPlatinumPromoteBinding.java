/*
 * Wraps the base_activity_platinum_promote layout, a ConstraintLayout root with three image views
 * and four text views. inflate creates the root and hands it to bind. bind checks the seven
 * children one after another and stops at the first missing one. The constructor receives them in
 * that same lookup order and stores each in a public final field.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.R;

public final class BaseActivityPlatinumPromoteBinding implements ViewBinding {
    public final AppCompatImageView basePlatinumBtnBack;
    public final AppCompatTextView basePlatinumBtnGotoPlayStore;
    public final AppCompatImageView basePlatinumFg;
    public final AppCompatImageView basePlatinumIvPlatinumIcon;
    public final AppCompatTextView basePlatinumTvAdExplanation;
    public final AppCompatTextView basePlatinumTvPlatinum;
    public final AppCompatTextView basePlatinumTvPlatinumExplanation;
    private final ConstraintLayout rootView;
    /**
     * Parameter order matches bind's lookup order, which mixes types: back image, store text, fg
     * image, icon image, then the three texts; swapping two arguments of the same type would
     * compile but bind the wrong views.
     */
    private BaseActivityPlatinumPromoteBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.rootView = constraintLayout;
        this.basePlatinumBtnBack = appCompatImageView;
        this.basePlatinumBtnGotoPlayStore = appCompatTextView;
        this.basePlatinumFg = appCompatImageView2;
        this.basePlatinumIvPlatinumIcon = appCompatImageView3;
        this.basePlatinumTvAdExplanation = appCompatTextView2;
        this.basePlatinumTvPlatinum = appCompatTextView3;
        this.basePlatinumTvPlatinumExplanation = appCompatTextView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BaseActivityPlatinumPromoteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseActivityPlatinumPromoteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false makes inflate return the promote root rather than viewGroup, which bind needs;
        // attaching is left to the z check.
        View view = layoutInflater.inflate(R.layout.base_activity_platinum_promote, viewGroup, false);
        // z may be true only with a non-null viewGroup.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static BaseActivityPlatinumPromoteBinding bind(View view) {
        // i follows each lookup, so the exception can name exactly which of the seven required
        // children was absent.
        int i = R.id.base_platinum_btn_back;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.base_platinum_btn_goto_play_store;
            // basePlatinumBtnGotoPlayStore is looked up as a text view, so in the layout that
            // button must be an AppCompatTextView or a subclass, or the cast fails.
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                i = R.id.base_platinum_fg;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView2 != null) {
                    i = R.id.base_platinum_iv_platinum_icon;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView3 != null) {
                        i = R.id.base_platinum_tv_ad_explanation;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView2 != null) {
                            i = R.id.base_platinum_tv_platinum;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView3 != null) {
                                i = R.id.base_platinum_tv_platinum_explanation;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView4 != null) {
                                    // Reached only when all seven lookups returned non-null, so no
                                    // field of the binding is null.
                                    return new BaseActivityPlatinumPromoteBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, appCompatImageView2, appCompatImageView3, appCompatTextView2, appCompatTextView3, appCompatTextView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every child through base_platinum_tv_ad_explanation exists but
        // base_platinum_tv_platinum does not, i holds that ID and the thrown message ends with its
        // resource name; the remaining lookup is not tried.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
