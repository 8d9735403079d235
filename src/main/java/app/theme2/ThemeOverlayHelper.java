/*
 * Wraps a context in a theme overlay read from view attributes, then layers a further style onto
 * that wrapper. The first attribute array yields the overlay, and the second gives a primary style
 * and a fallback style.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {
    public static final int[] themeAttrs = {16842752, 2130970061};
    public static final int[] styleAttrs = {2130969551};

    /**
     * Returns the context unchanged when no overlay is set, or when it is already a ContextThemeWrapper
     * whose theme is that overlay. Repeated calls therefore don't stack wrappers.
     */
    public static Context wrapContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int resourceId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, resourceId);
        // These are read from the original context rather than the wrapper, with no default style,
        // so only the attribute set and the context's own theme supply them.
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int themeId = themeArray.getResourceId(0, 0);
        int fallbackThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        if (themeId == 0) {
            themeId = fallbackThemeId;
        }
        // Applied with force true, so it overrides values the overlay set. When both entries are
        // 0, the wrapper carries the overlay alone.
        if (themeId != 0) {
            contextThemeWrapper.getTheme().applyStyle(themeId, true);
        }
        return contextThemeWrapper;
    }
}
