package adexec;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the ads SDK's executors (ads are not served): background work runs on a plain thread pool. */
public final class AdExecutors {
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();
}
