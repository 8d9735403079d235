package workrunner;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;

/**
 * Stand-in for WorkManager's step that asks a worker for its foreground info (older WorkManager's
 * WorkForegroundRunnable; the served version runs it inside its coroutines): the worker and the
 * future of its work.
 */
public final class WorkForegroundTask {
    public final ResolvableFuture<Void> future;
    public final ListenableWorker worker;

    public WorkForegroundTask(ResolvableFuture<Void> future, ListenableWorker worker) {
        this.future = future;
        this.worker = worker;
    }
}
