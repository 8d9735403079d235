// Stand-in for Firebase heartbeat (not served): the heartbeat controller, holding what it is built
// from. Heartbeats are not collected or sent.
package app.bridge;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import publishers.InfoPublisher;

public final class BackgroundController {
    public final Context context;
    public final String persistenceKey;
    public final Set<BackgroundConsumer> consumers;
    public final Supplier<InfoPublisher> publisher;
    public final Executor executor;

    public BackgroundController(Context context, String persistenceKey, Set<BackgroundConsumer> consumers,
                                Supplier<InfoPublisher> publisher, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.publisher = publisher;
        this.executor = executor;
    }
}
