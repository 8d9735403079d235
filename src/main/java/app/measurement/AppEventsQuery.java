/*
 * A Callable that, when called, readies the loader's event processor, checks its repository and
 * returns that repository's app events for the captured app id, origin and name without changing
 * the result.
 */
package app.measurement;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AppEventsQuery implements Callable {

    public final String appId;

    public final String origin;

    public final String name;

    public final BundleLoader loader;

    public AppEventsQuery(BundleLoader loader, String appId, String origin, String name) {
        Objects.requireNonNull(loader);
        this.loader = loader;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BundleLoader loader = this.loader;
        // Readiness comes first, so the repository field is read and checked only after that call
        // returns.
        loader.processor.ensureReady();
        EventProcessor eventProcessor = loader.processor;
        PackageRepository repository = eventProcessor.repository;
        EventProcessor.checkRepository(repository);
        return repository.queryAppEvents(this.appId, this.origin, this.name);
    }
}
