package theme;

import android.content.res.Resources;

// Implemented by objects that can have a theme applied.

public interface ThemeAware {
    /**
     * Implementers receive only the Resources.Theme, with no view or context.
     */
    void setTheme(Resources.Theme theme);
}
