package app.measurement;

/**
 * Stand-in for the analytics SDK's measurement context (not served): its logger, preferences,
 * sessions, ad exposures, front end, config and service connection.
 */
public class AppMeasurementContext extends MeasurementHost {
    /** The measured app's id, set by whoever creates the context. */
    public String appId;
    public final MeasurementPreferences preferences = new MeasurementPreferences();
    public final MeasurementFrontend frontend = new MeasurementFrontend();
    public final MeasurementConfig config = new MeasurementConfig();
    public final SessionController sessionController = new SessionController(this);
    public final ExposureTracker exposureTracker = new ExposureTracker(this);
    private final MeasurementRuntime runtime = new MeasurementRuntime(this);

    public MeasurementRuntime getRuntime() {
        return runtime;
    }

    /** Refuses a component that is missing. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLoggerReady(MeasurementLogger logger) {
        checkInitialized(logger);
    }

    public static void checkLogger(MeasurementLogger logger) {
        checkInitialized(logger);
    }

    public static void checkPreferences(MeasurementPreferences preferences) {
        checkInitialized(preferences);
    }

    public static void checkFrontend(MeasurementFrontend frontend) {
        checkInitialized(frontend);
    }

    public static void checkExposureTracker(ExposureTracker tracker) {
        checkInitialized(tracker);
    }
}
