/*
 * Holds one shared set of executors for the app: a single-thread executor for serial work, a
 * three-thread fixed pool, a scheduled pool with ten core threads, and an executor that posts to
 * the main thread. getInstance creates the set lazily under a lock on the first call and returns
 * the same instance afterwards. Each pool names its threads through its own NamedThreadFactory
 * prefix.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import app.support.model.RolloutConfigReader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class AppExecutors {
    public static AppExecutors instance;
    public static final Object lock = new Object();
    public final ExecutorService singleThreadExecutor;
    public final ExecutorService fixedThreadPool;
    public final MainThreadExecutor mainThreadExecutor;
    public final ScheduledThreadPoolExecutor scheduledExecutor;

    public static final class NamedThreadFactory implements ThreadFactory {
        public final String namePrefix;
        /**
         * Counts the threads this factory has made. It is incremented before naming, so the first
         * thread gets number 1.
         */
        public int threadCount = 0;

        public NamedThreadFactory(String prefix) {
            this.namePrefix = prefix;
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            this.threadCount++;
            StringBuilder sb = new StringBuilder();
            sb.append(this.namePrefix);
            // Passes the count, the text -Thread and a builder holding the prefix and a dash to
            // appendIntAndString to build the thread name.
            return new Thread(runnable, RolloutConfigReader.appendIntAndString(this.threadCount, "-Thread", sb.append("-")));
        }
    }

    // Runs tasks on the main thread
    public static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main Looper, so posted runnables run on the UI thread in the order they
         * were posted, whichever thread calls execute.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable) {
            this.handler.post(runnable);
        }
    }

    public AppExecutors() {
        this.singleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("single"));
        this.fixedThreadPool = Executors.newFixedThreadPool(3, new NamedThreadFactory("fixed"));
        this.mainThreadExecutor = new MainThreadExecutor();
        // AbortPolicy makes a rejected task throw RejectedExecutionException. The scheduled pool's
        // queue is unbounded, so rejection comes after shutdown.
        this.scheduledExecutor = new ScheduledThreadPoolExecutor(10, new NamedThreadFactory("sc"), new ThreadPoolExecutor.AbortPolicy());
    }

    public static AppExecutors getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two sets.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }
}
