package tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for an SDK's task dispatcher that a merged dispatcher class names (DailyDataRunnable
 * kind 1, which the app never builds): an executor that runs the tasks handed to it.
 */
public class TaskDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }
}
