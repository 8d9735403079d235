package shortcuts;

import android.content.Context;

/**
 * A quick entry into one of the app's screens: its title, its kind and how it opens.
 */
public abstract class ShortcutItem {
    public abstract int getTitleResId();

    public abstract int getType();

    public abstract void open(Context context);
}
