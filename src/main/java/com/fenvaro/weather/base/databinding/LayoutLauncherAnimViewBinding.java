/*
 * Binds the layout_launcher_anim_view layout to typed fields: a Lottie animation view, an image
 * view, a progress bar and two text views under a ConstraintLayout root. Both inflate methods
 * delegate to bind, which can also wrap an already inflated root. bind resolves the five children
 * by id in a fixed order and returns a binding only when all are present, otherwise it throws an
 * exception naming the first missing id. Unlike bindings whose root doubles as a field, here every
 * public field comes from an id lookup.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;

public final class LayoutLauncherAnimViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView ivAnim;

    public final AppCompatImageView ivAppNameIcon;

    public final ProgressBar progressBar;

    public final TextView tvAppName;

    public final TextView tvLoadingCity;

    /**
     * Private, so a binding can only come from bind, after all five views were found.
     */
    private LayoutLauncherAnimViewBinding(ConstraintLayout rootView,
            LottieAnimationView ivAnim, AppCompatImageView ivAppNameIcon,
            ProgressBar progressBar, TextView tvAppName,
            TextView tvLoadingCity) {
        this.rootView = rootView;
        this.ivAnim = ivAnim;
        this.ivAppNameIcon = ivAppNameIcon;
        this.progressBar = progressBar;
        this.tvAppName = tvAppName;
        this.tvLoadingCity = tvLoadingCity;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching; the caller adds the returned root to a
     * hierarchy later.
     */
    public static LayoutLauncherAnimViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required whenever attachToParent is true, since attaching calls
     * parent.addView.
     */
    public static LayoutLauncherAnimViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout's root, which bind then casts to
        // ConstraintLayout; with true it would return parent instead.
        View root = inflater.inflate(R.layout.layout_launcher_anim_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root inflated from this layout; if a required child is missing it throws
     * instead of returning null.
     */
    public static LayoutLauncherAnimViewBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // id is set before every lookup so that, after a break, it still identifies the view
            // that was not found.
            id = R.id.ivAnim;
            LottieAnimationView ivAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ivAnim == null) {
                break missingId;
            }

            id = R.id.ivAppNameIcon;
            AppCompatImageView ivAppNameIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAppNameIcon == null) {
                break missingId;
            }

            // The lookups run in field order, so if both progressBar and tvLoadingCity are absent
            // the message names progressBar.
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tvLoadingCity;
            TextView tvLoadingCity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingCity == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups passed; a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new LayoutLauncherAnimViewBinding((ConstraintLayout) rootView, ivAnim,
                    ivAppNameIcon, progressBar, tvAppName, tvLoadingCity);
        }
        // Turns the failing numeric id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
