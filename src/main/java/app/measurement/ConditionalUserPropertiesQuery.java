/*
 * Works like the app-events query but returns conditional user properties. On call it readies the
 * loader's processor, checks its repository and returns that repository's list for the captured
 * app id, origin and name.
 */
package app.measurement;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ConditionalUserPropertiesQuery implements Callable {

    public final String appId;

    public final String origin;

    public final String name;

    public final BundleLoader loader;

    /**
     * Only the loader is null-checked. App id, origin and name may be null and are forwarded as
     * they are.
     */
    public ConditionalUserPropertiesQuery(BundleLoader loader, String appId, String origin, String name) {
        Objects.requireNonNull(loader);
        this.loader = loader;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        BundleLoader loader = this.loader;
        loader.processor.ensureReady();
        EventProcessor eventProcessor = loader.processor;
        PackageRepository repository = eventProcessor.repository;
        EventProcessor.checkRepository(repository);
        return repository.queryConditionalUserProperties(this.appId, this.origin, this.name);
    }
}
