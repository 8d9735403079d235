/*
 * Passes the window's bottom system inset to an InsetCallback only when it is no larger than
 * maxBottomInset. The insets are returned unconsumed on every path, so other views still see them.
 */
package app.util2;

import android.view.View;
import android.view.WindowInsets;

import app.insets.InsetCallback;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int maxBottomInset;
    public final InsetCallback callback;

    public InsetsListener(int maxBottomInset, InsetCallback insetCallback) {
        this.maxBottomInset = maxBottomInset;
        this.callback = insetCallback;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int bottomInset;
        try {
            // Null insets count as 0, and 0 reaches the callback whenever maxBottomInset is 0 or
            // more.
            bottomInset = windowInsets != null ? windowInsets.getSystemWindowInsetBottom() : 0;
            // A larger inset is skipped: with a limit of 126, an inset of 800 is ignored and an
            // inset of 126 is passed on.
            if (bottomInset > this.maxBottomInset) {
                return windowInsets;
            }
            this.callback.onBottomInset(bottomInset);
            return windowInsets;
        } catch (Exception e) {
            e.printStackTrace();
            return windowInsets;
        }
    }
}
