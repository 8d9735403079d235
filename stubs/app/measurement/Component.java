package app.measurement;

/**
 * Stand-in for the analytics SDK's component base (not served): set up once, through onInitialize.
 */
public abstract class Component {
    public final AppMeasurementContext host;
    private boolean initialized;

    public Component(AppMeasurementContext host) {
        this.host = host;
    }

    /** Sets the component up; returns whether it counts itself as set up by its host. */
    public abstract boolean onInitialize();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        initialized = true;
    }

    /** Refuses a component that is not set up yet. */
    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
