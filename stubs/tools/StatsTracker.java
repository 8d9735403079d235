package tools;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the vendor library's screen statistics tracker (not served): it holds the sources a
 * screen hands it, weakly, and records nothing.
 */
public final class StatsTracker {
    public Object dataSource1;
    public Object dataSource2;
    public Object dataSource3;
    public Object dataSource4;
    public Object dataSource5;
    public boolean enabled;

    public static final class Holder {
        public static final StatsTracker instance = new StatsTracker();
    }

    public static Object createSource(Activity activity) {
        return new WeakReference<>(activity);
    }
}
