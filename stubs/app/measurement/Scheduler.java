package app.measurement;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the analytics SDK's scheduler (not served): runs delayed steps on the main thread. */
public class Scheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
