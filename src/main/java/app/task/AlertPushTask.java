package app.task;

import android.app.Activity;

import app.weather.notify.AlertNotifier;
import app.weather.widget.WidgetController;

/**
 * Posted by a screen; the kind picks the step. 1: the location screen has handed over to the
 * main screen, so it closes. 2: the settings window's test mode shows the current city's alert
 * notification, even if it was shown before.
 */
public final class AlertPushTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public AlertPushTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            WidgetController.submitTask(new AlertNotifier(activity.getApplicationContext(), true));
        } else {
            activity.finish();
        }
    }
}
