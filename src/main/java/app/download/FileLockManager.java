/*
 * Hands out one fair ReentrantLock per absolute path. lock creates the lock on first use inside
 * the map's monitor, then waits for it outside that monitor, so blocking on one file does not
 * delay lookups for others. unlock must come from the locking thread, once per lock call;
 * otherwise ReentrantLock throws IllegalMonitorStateException.
 */
package app.download;

import app.updates.WeatherDataApi;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockManager {
    // One fair lock per absolute file path
    public static final HashMap<String, ReentrantLock> locks = new HashMap<>();

    public static void lock(File file) {
        String absolutePath = file.getAbsolutePath();
        HashMap<String, ReentrantLock> hashMap = locks;
        ReentrantLock reentrantLock;
        synchronized (hashMap) {
            reentrantLock = hashMap.get(absolutePath);
            if (reentrantLock == null) {
                reentrantLock = new ReentrantLock(true);
                hashMap.put(absolutePath, reentrantLock);
            }
        }
        ApplicationWeatherBase application = WeatherDataApi.application;
        reentrantLock.lock();
    }

    public static void unlock(File file) {
        ReentrantLock reentrantLock;
        String absolutePath = file.getAbsolutePath();
        HashMap<String, ReentrantLock> hashMap = locks;
        synchronized (hashMap) {
            reentrantLock = hashMap.get(absolutePath);
        }
        // Unlocking a path that never had a lock does nothing.
        if (reentrantLock != null) {
            ApplicationWeatherBase application = WeatherDataApi.application;
            reentrantLock.unlock();
        }
    }
}
