package app.widget.theme;

import android.appwidget.AppWidgetManager;
import android.os.Build;

/**
 * Runs on the main thread after a theme was applied. Kind 0: when the launcher cannot pin a
 * widget, the steps to add one by hand are shown instead.
 */
public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final AppWidgetThemeFragment fragment;

    public LayoutRunnable(int kind, AppWidgetThemeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind == 0 && fragment.isAdded()) {
            AppWidgetManager manager = AppWidgetManager.getInstance(fragment.requireContext());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !manager.isRequestPinAppWidgetSupported()) {
                new AppWidgetThemeFragment.AddWidgetDialogFragment().show(fragment.getChildFragmentManager(), "add_widget");
            }
        }
    }
}
