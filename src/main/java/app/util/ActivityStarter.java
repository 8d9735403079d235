package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen from any context. A context that is not an activity needs a new task for it.
 */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
