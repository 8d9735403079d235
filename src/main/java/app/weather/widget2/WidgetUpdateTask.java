/*
 * Runnable that refreshes one widget id through BaseWidget.refreshWidget, guarded by a per-id
 * ReentrantLock kept in the owner's shared locks map and created on first use under the map's
 * monitor.
 */
package app.weather.widget2;

import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public final class WidgetUpdateTask implements Runnable {

    public final BaseWidget owner;

    public final int widgetId;
    public final boolean fullUpdate;

    public WidgetUpdateTask(BaseWidget baseWidget, int widgetId, boolean fullUpdate) {
        this.owner = baseWidget;
        this.widgetId = widgetId;
        this.fullUpdate = fullUpdate;
    }

    @Override
    public final void run() {
        ReentrantLock lock;
        synchronized (this.owner.locks) {
            lock = this.owner.locks.get(this.widgetId);
            if (lock == null) {
                lock = new ReentrantLock();
                this.owner.locks.put(this.widgetId, lock);
            }
        }
        if (!lock.tryLock()) {
            Log.d(BaseWidget.TAG, "[WeatherRemoteApi]onUpdateSingleWidget:drop Runnable");
            return;
        }
        // The ReentrantLock is released at once. The refresh and the one-second sleep are
        // serialized on the lock object's monitor, so tasks for the same id run at least a second
        // apart.
        synchronized (lock) {
            lock.unlock();
            BaseWidget.refreshWidget(this.owner, this.widgetId, this.fullUpdate);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
