/*
 * Shows a non-cancelable loading panel sized to 80% of the screen width, with an optional message
 * passed as the "keyword" argument. The back key never closes it. Releasing the back key is
 * instead reported to the OnCancelListener, which leaves the decision to dismiss with the caller.
 */
package com.fenvaro.weather.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.weather.R;

public class LoadingDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    public Dialog mCurrentDialog;

    public Dialog getCurrentDialog() {
        return mCurrentDialog;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back presses and outside touches do not close it by themselves.
        setCancelable(false);
        int style = STYLE_NORMAL;
        int theme = R.style.Tips_Dialog;
        setStyle(style, theme);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the created dialog for getCurrentDialog and attaches the key listener before the
        // dialog is shown.
        mCurrentDialog = super.onCreateDialog(savedInstanceState);
        mCurrentDialog.setOnKeyListener(this);
        return mCurrentDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_loading, container, false);
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.Tips_Dialog);

            Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 80% of the display width, truncated to an int; a 1080 px display gives 864
            // px.
            layoutParams.width = (int) ((float) display.getWidth() * 0.8f);
            window.setAttributes(layoutParams);
        }

        TextView textView = view.findViewById(R.id.tv_loading_text);
        // Without arguments, the text view keeps whatever text the layout defines.
        if (getArguments() != null) {
            String str = getArguments().getString("keyword");
            textView.setText(str);
        }

        return view;
    }

    public interface OnCancelListener {

        //手机返回事件
        void onBackCancel();
    }

    /**
     * When this is null, back presses are consumed silently.
     */
    public OnCancelListener onCancelListener;

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The listener is called on ACTION_UP only, so one press gives one callback; down and
            // up are both consumed by returning true.
            if (this.onCancelListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                this.onCancelListener.onBackCancel();
            }
            return true;
        }

        return false;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Uses the same re-show guard as the introduction dialog: an already added instance is
            // dismissed first, and failures from show are printed, not thrown.
            if (this.isAdded()) {
                this.dismiss();
            }
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
