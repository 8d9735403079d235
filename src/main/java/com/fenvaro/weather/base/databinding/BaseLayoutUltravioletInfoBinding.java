/*
 * Holds the views of a UV information dialog layout: a FrameLayout root plus a close button, the
 * dialog container, a content TableLayout and a title TextView. inflate produces the tree and bind
 * resolves the four children by ID in the order written. It returns a binding only when every one
 * is present and otherwise throws a NullPointerException that names the first missing ID.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;

public final class BaseLayoutUltravioletInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final ConstraintLayout dialogView;

    @NonNull
    public final TableLayout tlContent;

    @NonNull
    public final TextView tvTitle;

    private BaseLayoutUltravioletInfoBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout dialogView,
            @NonNull TableLayout tlContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.dialogView = dialogView;
        this.tlContent = tlContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutUltravioletInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and its own layout_ attributes have
        // no parent to be read against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutUltravioletInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is kept out of the inflater call and handled by addView below, which
        // requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.base_layout_ultraviolet_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutUltravioletInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Once a lookup returns null, control jumps past the constructor call to the throw, so any
        // views already found are discarded.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.dialog_view;
            ConstraintLayout dialogView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogView == null) {
                break missingId;
            }

            id = R.id.tl_content;
            TableLayout tlContent = (TableLayout) ViewBindings.findChildViewById(rootView, id);
            if (tlContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new BaseLayoutUltravioletInfoBinding((FrameLayout) rootView, btnClose,
                    dialogView, tlContent, tvTitle);
        }
        // getResourceName turns the numeric ID held in id into its full resource name. It throws
        // Resources.NotFoundException if the ID has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
