// Stand-in for the analytics connector's filter (not served): the origins, events and parameters it
// refuses; none is refused here.
package connector;

import collect.ParamNames;

import java.util.Collections;
import java.util.Set;

public final class EventFilter {
    public static final Set<String> excludedOrigins = Collections.emptySet();
    public static final Set<String> excludedEvents = Collections.emptySet();
    public static final ParamNames excludedParams = new ParamNames();

    private EventFilter() {
    }
}
