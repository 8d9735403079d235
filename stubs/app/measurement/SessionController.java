package app.measurement;

import android.os.Bundle;

/**
 * Stand-in for the analytics SDK's screen session controller (not served): keeps the current
 * session and the task waiting to run.
 */
public class SessionController {
    public final Object host;
    public Runnable pendingTask;
    private SessionInfo current;

    public SessionController(AppMeasurementContext host) {
        this.host = host;
    }

    public SessionInfo getCurrentSession(boolean includeCached) {
        return current;
    }

    /** Makes the session current; the analytics SDK is not served, so no event is sent. */
    public void onSessionChanged(SessionInfo session, SessionInfo previousSession, long timestamp, boolean immediate, Bundle params) {
        current = session;
    }
}
