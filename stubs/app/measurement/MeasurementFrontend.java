package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the analytics SDK's front end (not served): the app instance id it last received.
 */
public class MeasurementFrontend {
    public final AtomicReference<String> cachedAppInstanceId = new AtomicReference<>();
}
