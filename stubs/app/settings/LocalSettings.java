package app.settings;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's local override settings (not served): built from the app's
 * context.
 */
public class LocalSettings {
    public final Context context;

    public LocalSettings(Context context) {
        this.context = context;
    }
}
