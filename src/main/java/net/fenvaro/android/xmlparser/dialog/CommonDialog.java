/*
 * A DialogFragment whose dialog, content view and window look are set through public fields before
 * it is shown. The dialog and view factories and the cancel listener are held through
 * WeakReferences; when one is unset or has been cleared, the stock DialogFragment behaviour is
 * used instead. The theme is read once in onCreate. The window fields are applied in onStart, so a
 * later change takes effect the next time the fragment starts.
 */
package net.fenvaro.android.xmlparser.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

public class CommonDialog extends DialogFragment {

    /**
     * Held weakly, so the caller must keep its own strong reference. Otherwise the factory may be
     * collected and the default dialog used.
     */
    public WeakReference<DialogFactory> dialogFactory;
    public WeakReference<ViewFactory> viewFactory;
    public WeakReference<CancelListener> cancelListener;

    /**
     * Handed unchanged to ViewFactory.createView; ViewArgs declares no members, so a factory casts
     * it to whatever type it expects.
     */
    public ViewArgs viewArgs;

    /**
     * Theme passed to setStyle in onCreate. The default 0 lets DialogFragment choose its own
     * theme.
     */
    public @StyleRes
    int style;

    public boolean cancelOnTouchOutside;
    public boolean fullScreen;
    public boolean hideNavigation;

    /**
     * Integer.MIN_VALUE means keep the window's own value, and an unset field holds it.
     */
    public int width = Integer.MIN_VALUE;
    public int height = Integer.MIN_VALUE;
    public int gravity = Integer.MIN_VALUE;

    /**
     * Unlike the size fields, this has no "keep" marker and is always written in onStart. An unset
     * value of 0 therefore turns off background dimming.
     */
    public float dimAmount;

    /**
     * When null, the window keeps its current background.
     */
    public Drawable background;

    public interface DialogFactory {
        Dialog create(Context context);
    }

    public interface ViewFactory {
        View createView(LayoutInflater inflater, ViewGroup container, ViewArgs viewArgs);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ViewArgs {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, style);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (null != dialogFactory && null != dialogFactory.get()) {
            // A factory-made Dialog replaces the one DialogFragment would build from the theme.
            return dialogFactory.get().create(requireContext());
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null != viewFactory && null != viewFactory.get()) {
            return viewFactory.get().createView(inflater, container, viewArgs);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null when the fragment is not showing as a dialog; in that case no window settings are
        // applied.
        Dialog d = getDialog();
        if (null != d) {
            d.setCanceledOnTouchOutside(cancelOnTouchOutside);
            Window window = d.getWindow();
            if (null != window) {
                // On KitKat and older, progress and date picker dialogs get a transparent window
                // background. A non-null background field set further down replaces it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
                        && (d instanceof ProgressDialog
                        || d instanceof DatePickerDialog)) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (fullScreen) {
                        // Assigns the visibility outright, while the steps below OR their flags
                        // in. The full-screen step must therefore come first, or it would wipe the
                        // navigation and immersive flags.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                    if (hideNavigation) {
                        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                    // Added on every start from KitKat on, whether or not full screen or hidden
                    // navigation was asked for.
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                // The attributes are edited and then written back through setAttributes below;
                // without that call none of the size, gravity or dim changes would apply.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (width != Integer.MIN_VALUE) {
                    layoutParams.width = width;
                }
                if (height != Integer.MIN_VALUE) {
                    layoutParams.height = height;
                }
                if (gravity != Integer.MIN_VALUE) {
                    layoutParams.gravity = gravity;
                }
                if (null != background) {
                    window.setBackgroundDrawable(background);
                }
                layoutParams.dimAmount = dimAmount;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        super.showNow(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs only when the dialog is cancelled, for example by back or an outside touch; a
        // dismiss call does not reach it.
        super.onCancel(dialog);
        if (null != cancelListener && null != cancelListener.get()) {
            cancelListener.get().onCancel();
        }
    }
}
