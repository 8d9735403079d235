/*
 * Sets up three executors in the constructor: a single-thread executor, a fixed pool of three
 * threads, and a scheduled pool with five core threads. Each executor gets its own
 * NamedThreadFactory, so thread names carry the pool's prefix and a per-factory count. The static
 * instance and lock fields are declared here but assigned nowhere in this class.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;

import app.support.model.RolloutConfigReader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPools {
    public static ThreadPools instance;
    public final ExecutorService fixedExecutor;
    public final ScheduledThreadPoolExecutor scheduledExecutor;
    public final ExecutorService singleExecutor;
    public static final Object lock = new Object();

    public final class NamedThreadFactory implements ThreadFactory {
        public int count = 0;
        public final String namePrefix;

        public NamedThreadFactory(String str) {
            this.namePrefix = str;
        }

        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(Runnable runnable) {
            // Each factory counts on its own starting at 1, so the first thread of the fixed pool
            // is named from "fixed-", 1 and "-Thread".
            this.count++;
            StringBuilder sb = new StringBuilder();
            sb.append(this.namePrefix);
            sb.append("-");
            return new Thread(runnable, RolloutConfigReader.appendIntAndString(this.count, "-Thread", sb));
        }
    }

    public ThreadPools() {
        this.singleExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("single"));
        this.fixedExecutor = Executors.newFixedThreadPool(3, new NamedThreadFactory("fixed"));
        new Handler(Looper.getMainLooper());
        // AbortPolicy makes a rejected task, for example one submitted after shutdown, throw
        // RejectedExecutionException.
        this.scheduledExecutor = new ScheduledThreadPoolExecutor(5, new NamedThreadFactory("sc"), new ThreadPoolExecutor.AbortPolicy());
    }
}
