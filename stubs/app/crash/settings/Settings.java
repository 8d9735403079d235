// Stand-in for Crashlytics' settings (not served): the limits of a session.
package app.crash.settings;

public final class Settings {
    public final SessionLimits sessionLimits;

    public Settings(SessionLimits sessionLimits) {
        this.sessionLimits = sessionLimits;
    }

    public static final class SessionLimits {
        /** The most events a session keeps. */
        public final int maxEventCount;

        public SessionLimits(int maxEventCount) {
            this.maxEventCount = maxEventCount;
        }
    }
}
