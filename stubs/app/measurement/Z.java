package app.measurement;

/**
 * Stand-in for the analytics SDK's log channel (not served): logs at its level with up to three values.
 */
public class Z {
    public final int level;

    public Z(int level) {
        this.level = level;
    }

    public void a(String message) {
        android.util.Log.println(level, "FA", message);
    }

    public void b(Object value, String message) {
        android.util.Log.println(level, "FA", message + ": " + value);
    }

    public void c(Object first, Object second, String message) {
        android.util.Log.println(level, "FA", message + ": " + first + ", " + second);
    }

    public void d(String message, Object first, Object second, Object third) {
        android.util.Log.println(level, "FA", message + ": " + first + ", " + second + ", " + third);
    }
}
