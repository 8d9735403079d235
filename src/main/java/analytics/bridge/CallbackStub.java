/*
 * EventHandler singleton whose handle call always ends by throwing a NullPointerException.
 */
package analytics.bridge;

import events.Event;
import events.EventHandler;

public final class CallbackStub implements EventHandler {
    public static final CallbackStub INSTANCE = new CallbackStub();

    @Override
    public final void handle(Event event) {
        throw null;
    }
}
