/*
 * Wraps the base_dialog_fragment_web_view layout: a ConstraintLayout root with two required
 * FrameLayouts, one named for banner ads and one for a web view parent, found by bind and exposed
 * as final fields.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.R;

public final class BaseDialogFragmentWebViewBinding implements ViewBinding {
    public final FrameLayout baseLayoutBannerAds;
    public final FrameLayout baseWebViewParent;
    private final ConstraintLayout rootView;
    /**
     * Both FrameLayout arguments share a type, so their order, banner first then web view parent,
     * is fixed by bind.
     */
    private BaseDialogFragmentWebViewBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = constraintLayout;
        this.baseLayoutBannerAds = frameLayout;
        this.baseWebViewParent = frameLayout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BaseDialogFragmentWebViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BaseDialogFragmentWebViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // false makes inflate return this layout's root for bind; if z is true the code adds it to
        // viewGroup, which then must be non-null.
        View view = layoutInflater.inflate(R.layout.base_dialog_fragment_web_view, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static BaseDialogFragmentWebViewBinding bind(View view) {
        // i is updated before each lookup; if the banner is present but base_web_view_parent is
        // missing, the message names base_web_view_parent.
        int i = R.id.base_layout_banner_ads;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.base_web_view_parent;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout2 != null) {
                return new BaseDialogFragmentWebViewBinding((ConstraintLayout) view, frameLayout, frameLayout2);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
