package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The data module's thread pool. Both names lead to the same pool.
 */
public final class TaskExecutors {
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ExecutorService service = executor;

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
