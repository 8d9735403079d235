// Stand-in for Crashlytics' report model (not served): a session's event, its type and time.
package app.crash.model;

public final class CrashReport {
    private CrashReport() {
    }

    public static final class Session {
        private Session() {
        }

        public static final class Event {
            public final String type;
            public final long timestamp;

            public Event(String type, long timestamp) {
                this.type = type;
                this.timestamp = timestamp;
            }
        }
    }
}
