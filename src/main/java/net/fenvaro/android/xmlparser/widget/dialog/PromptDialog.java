package net.fenvaro.android.xmlparser.widget.dialog;

/**
 * A dialog that asks one thing; its button runs what the dialog offers.
 */
public interface PromptDialog {
    void onButtonClick();
}
