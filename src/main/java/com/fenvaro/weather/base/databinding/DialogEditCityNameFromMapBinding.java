/*
 * Exposes the views of the dialog_edit_city_name_from_map layout as typed fields: cancel and OK
 * buttons, an editable city-name field and a title text. inflate creates the layout and passes its
 * root to bind. bind looks up the four children in order and builds the object only when all of
 * them are found.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;

public final class DialogEditCityNameFromMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnOk;

    /**
     * Typed EditText despite the tv prefix, so its text is editable and can be read back.
     */
    @NonNull
    public final EditText tvCityName;

    @NonNull
    public final TextView tvTitleTips;

    private DialogEditCityNameFromMapBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
            @NonNull EditText tvCityName, @NonNull TextView tvTitleTips) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvCityName = tvCityName;
        this.tvTitleTips = tvTitleTips;
    }

    @NonNull
    public static DialogEditCityNameFromMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditCityNameFromMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The new view is not attached by inflate, so the returned root is the dialog's own root;
        // the parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_edit_city_name_from_map, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditCityNameFromMapBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on a miss, the last id tried is reported.
        int id;
        // A break jumps past the constructor to the throw with id set to the failed lookup. For
        // example, if btn_cancel and btn_ok exist but tv_city_name does not, the error names
        // tv_city_name.
        missingId: {
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_city_name;
            EditText tvCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityName == null) {
                break missingId;
            }

            id = R.id.tv_title_tips;
            TextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTips == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogEditCityNameFromMapBinding((ConstraintLayout) rootView, btnCancel,
                    btnOk, tvCityName, tvTitleTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
