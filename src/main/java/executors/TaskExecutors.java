package executors;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The data module's thread pool. Both names lead to the same pool. The widgets hand their tasks to
 * it as well, and a second thread waits on each of their results to log what failed.
 */
public final class TaskExecutors {
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ExecutorService service = executor;
    public final ExecutorService taskExecutor = executor;
    public final ExecutorService monitorExecutor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Waits for a task and logs the exception it ended with. */
    public static final class FutureMonitor implements Runnable {
        public final Future<?> future;

        public FutureMonitor(Future<?> future) {
            this.future = future;
        }

        @Override
        public void run() {
            try {
                future.get();
            } catch (ExecutionException e) {
                Log.e("TaskExecutors", "task failed", e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
