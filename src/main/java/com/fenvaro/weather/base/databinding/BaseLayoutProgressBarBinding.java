/*
 * Wraps an inflated progress-bar layout whose root is a FrameLayout, holding the root and its
 * single ProgressBar child. Either inflate overload builds the view tree and hands it to bind,
 * which looks the child up by ID and either returns a new binding or throws naming the missing ID.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.base.R;

public final class BaseLayoutProgressBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar mainProgress;

    private BaseLayoutProgressBarBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar mainProgress) {
        this.rootView = rootView;
        this.mainProgress = mainProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root can get layout params from it. Attaching is always
        // left to the check below, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.base_layout_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutProgressBarBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.main_progress;
            ProgressBar mainProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (mainProgress == null) {
                break missingId;
            }

            return new BaseLayoutProgressBarBinding((FrameLayout) rootView, mainProgress);
        }
        // Reached only after a break, so id still holds the ID that failed, here main_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
