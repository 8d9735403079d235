/*
 * Builds and shows an exit confirmation in one call; only the exit button reaches the listener,
 * while cancel just closes the dialog.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.weather.R;

/**
 * Asks whether to leave the app; leaving goes through the listener.
 */
public final class ExitDialog {

    public static AlertDialog show(Activity activity, String title, ExitDialogListener listener) {
        // show() both builds and displays the dialog, so the caller gets one already on screen.
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_dialog_message)
                .setPositiveButton(R.string.exit_dialog_exit, (dialog, which) -> listener.finishActivity())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
