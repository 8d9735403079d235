/*
 * Builds the removal prompt from its layout and routes the cancel and remove buttons to one
 * listener; the field is read only when a button is tapped, so the listener may be set before or
 * after the view exists.
 */
package com.fenvaro.weather.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.weather.R;

/** Asks before a city is removed; the listener hears the answer and closes the dialog. */
public class RemoveTipsDialog extends DialogFragment {

    public interface OnRemoveListener {
        void onCancel();

        void onRemove();
    }

    /**
     * Read at tap time, so a listener set after onCreateView still receives taps; while it is null
     * both buttons do nothing.
     */
    public OnRemoveListener mRemoveListener;

    public void setRemoveListener(OnRemoveListener listener) {
        mRemoveListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment adds the returned view to the dialog itself.
        View view = inflater.inflate(R.layout.dialog_remove_tips, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (mRemoveListener != null) {
                mRemoveListener.onCancel();
            }
        });
        view.findViewById(R.id.btn_remove).setOnClickListener(v -> {
            if (mRemoveListener != null) {
                mRemoveListener.onRemove();
            }
        });
        return view;
    }
}
