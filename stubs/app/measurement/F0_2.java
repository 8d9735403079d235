package app.measurement;

/**
 * Stand-in for the analytics SDK's measurement service (not served): its context, logger, preferences, utilities and event logger.
 */
public class F0_2 {
    public final android.content.Context C;
    public final b0 H = new b0();
    public final Prefs G = new Prefs();
    public final Utils K = new Utils();
    public final Events O = new Events();
    /** The clock; the wall clock here. */
    public final Clock M = new Clock();

    public F0_2(android.content.Context context) {
        this.C = context;
        this.K.C = this;
    }

    /** Refuses a component that is missing. */
    public static void i(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Refuses a component that is missing. */
    public static void f(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Stored flags. */
    public static final class Prefs {
        public final Flag V = new Flag();
    }

    /** One stored flag. */
    public static final class Flag {
        public boolean value;

        public void b(boolean value) {
            this.value = value;
        }
    }

    /** Holds the service it belongs to in C. */
    public static final class Utils {
        public Object C;
    }

    /** Logs events; analytics is not served, so they go to the log. */
    public static final class Events {
        public void G(String origin, String name, android.os.Bundle params) {
            android.util.Log.d("FA", origin + " " + name + " " + params);
        }
    }

    /** Reads the wall clock. */
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
