package app.measurement;

/**
 * Stand-in for the analytics SDK's measurement context (not served): its logger.
 */
public class AppMeasurementContext {
    public final AppLogger logger = new AppLogger();

    /** Refuses a component that is missing. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
