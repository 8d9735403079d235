package app.datasource;

import tasks.TaskCallback;

/**
 * Stand-in for the SDK's dispatched task (see tasks.TaskDispatcher): runs its runnable; the kind
 * and the callback are kept for the caller.
 */
public final class DatasourceTask implements Runnable {
    public final Runnable runnable;
    public final int kind;
    public final TaskCallback callback;

    public DatasourceTask(Runnable runnable, int kind, TaskCallback callback) {
        this.runnable = runnable;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
