package net.fenvaro.android.xmlparser.widget.dialog;

/**
 * Told when the user confirms leaving the app.
 */
public interface ExitDialogListener {
    void finishActivity();
}
