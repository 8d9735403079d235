package app.measurement;

/**
 * Stand-in for the analytics SDK's logger (not served): one channel per level.
 */
public class b0 {
    public final Z H = new Z(android.util.Log.ERROR);
    public final Z I = new Z(android.util.Log.ERROR);
    public final Z J = new Z(android.util.Log.ERROR);
    public final Z K = new Z(android.util.Log.WARN);
    public final Z L = new Z(android.util.Log.WARN);
    public final Z M = new Z(android.util.Log.WARN);
    public final Z N = new Z(android.util.Log.INFO);
    public final Z O = new Z(android.util.Log.DEBUG);
    public final Z P = new Z(android.util.Log.VERBOSE);
}
