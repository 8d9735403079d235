package app.measurement;

/**
 * Stand-in for the analytics SDK's host of its components (not served): its logger and utilities.
 */
public class MeasurementHost {
    public final AppLogger logger = new AppLogger();
    public final MeasurementUtils utils = new MeasurementUtils();

    /** Refuses a component that is missing. */
    public static void ensureInitialized(Object component) {
        ensureNotNull(component);
    }

    /** Refuses a component that is missing. */
    public static void ensureNotNull(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
