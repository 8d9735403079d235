package alert;

import android.app.Application;

/**
 * The application as the alert notifications reach it; the application sets it at start.
 */
public final class AlertNotify {
    public static Application application;
}
