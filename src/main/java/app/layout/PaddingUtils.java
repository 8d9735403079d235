package app.layout;

import android.content.res.Resources;
import android.view.View;

/** Paddings of the screens drawn under the status bar. */
public final class PaddingUtils {
    private PaddingUtils() {
    }

    /** Sets the top padding; a negative value stands for the status bar's height. */
    public static void setTopPadding(View view, int top) {
        if (top < 0) {
            Resources res = view.getResources();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
