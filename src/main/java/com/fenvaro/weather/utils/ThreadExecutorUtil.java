/*
 * Lazily creates one shared fixed pool of ten threads, which getInstance and init both build on
 * first use.
 */
package com.fenvaro.weather.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutorUtil {

    public static final int THREAD_COUNT = 10;
    public static ExecutorService executor;

    public static synchronized ExecutorService getInstance() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(THREAD_COUNT);
        }
        return executor;
    }

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(THREAD_COUNT);
        }
    }

    public static void shutdown() {
        if (executor != null) {
            // Previously submitted tasks still finish, and clearing the field lets a later
            // getInstance create a new pool.
            executor.shutdown();
            executor = null;
        }
    }

}
