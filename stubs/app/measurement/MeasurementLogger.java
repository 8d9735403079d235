package app.measurement;

/**
 * Stand-in for the analytics SDK's logger (not served): one channel per level.
 */
public class MeasurementLogger {
    public final LogChannel error = new LogChannel(android.util.Log.ERROR);
    public final LogChannel errors = error;
    public final LogChannel warn = new LogChannel(android.util.Log.WARN);
    public final LogChannel warnings = warn;
    public final LogChannel info = new LogChannel(android.util.Log.INFO);
    public final LogChannel verbose = new LogChannel(android.util.Log.VERBOSE);
    public final LogChannel reset = new LogChannel(android.util.Log.DEBUG);
}
