/*
 * Runnable that drains the shared activity stack from the front, finishing each non-null activity
 * it removes until the list is empty.
 */
package app.ui2;

import android.app.Activity;

import app.stack.ActivityStack;

public final class FinishAllActivitiesTask implements Runnable {
    @Override
    public void run() {
        ActivityStack.getInstance();
        while (!ActivityStack.activities.isEmpty()) {
            Activity activity = ActivityStack.activities.remove(0);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
