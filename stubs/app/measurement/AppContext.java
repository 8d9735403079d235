package app.measurement;

import java.util.HashMap;

/**
 * Stand-in for the analytics SDK's app-side context (not served): the processor, the host and the
 * engines loaded per app id.
 */
public class AppContext {
    public final EventProcessor eventProcessor;
    public final Object host;
    public final EngineCache engineCache = new EngineCache();

    public AppContext(EventProcessor eventProcessor, Object host) {
        this.eventProcessor = eventProcessor;
        this.host = host;
    }

    /** The engines loaded, by app id. */
    public static final class EngineCache {
        public final HashMap<String, Object> engines = new HashMap<>();

        public Object lookup(String appId) {
            return engines.get(appId);
        }
    }
}
