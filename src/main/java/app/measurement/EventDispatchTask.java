/*
 * Captures a session change at construction: the new and previous session, a timestamp and the
 * immediate flag. When run, it passes these unchanged to the controller's onSessionChanged, with
 * null as the final argument.
 */
package app.measurement;

import java.util.Objects;

public final class EventDispatchTask implements Runnable {

    public final SessionInfo session;

    public final SessionInfo previousSession;

    public final long timestamp;

    public final boolean immediate;

    public final SessionController controller;

    /**
     * Only the controller is null-checked, so either session may be null.
     */
    public EventDispatchTask(SessionController controller, SessionInfo session, SessionInfo previousSession, long timestamp, boolean immediate) {
        Objects.requireNonNull(controller);
        this.session = session;
        this.previousSession = previousSession;
        this.timestamp = timestamp;
        this.immediate = immediate;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.controller.onSessionChanged(this.session, this.previousSession, this.timestamp, this.immediate, null);
    }
}
