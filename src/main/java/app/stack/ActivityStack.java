package app.stack;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The app's open screens, oldest first. Screens add themselves when created and remove themselves
 * when destroyed.
 */
public final class ActivityStack {
    public static final ArrayList<Activity> activities = new ArrayList<>();
    public static ActivityStack instance;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /** Finishes the screens above the newest one of the given class. */
    public static void popUntil(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                return;
            }
            activity.finish();
        }
    }
}
