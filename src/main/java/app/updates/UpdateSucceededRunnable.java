/*
 * Announces a successful update of one WeatherData. It notifies a snapshot of the repository-wide
 * data listeners first, then the object's own update listeners under their lock.
 */
package app.updates;

import java.util.HashSet;
import java.util.Iterator;

public final class UpdateSucceededRunnable implements Runnable {
    public final int f$1;
    public final WeatherData f$0;

    public UpdateSucceededRunnable(WeatherData weatherData, int code) {
        this.f$0 = weatherData;
        this.f$1 = code;
    }

    @Override
    public final void run() {
        HashSet snapshot;
        WeatherData weatherData = this.f$0;
        int code = this.f$1;
        HashSet registered = WeatherRepository.dataListeners;
        // iterate over a copy so listeners can (un)register while being notified
        synchronized (registered) {
            snapshot = new HashSet(registered);
        }
        // Callbacks run outside the lock, so a slow listener does not hold up registration.
        Iterator it = snapshot.iterator();
        while (it.hasNext()) {
            ((WeatherRepository.DataListener) it.next()).onUpdateDataSucceed(weatherData, code);
        }
        synchronized (weatherData.updateListeners) {
            // updating is true only while these listeners run, and a listener that throws leaves
            // it set.
            weatherData.updating = true;
            Iterator listenerIterator = weatherData.updateListeners.iterator();
            while (listenerIterator.hasNext()) {
                ((WeatherData.UpdateListener) listenerIterator.next()).onUpdateSucceed(code);
            }
            weatherData.updating = false;
        }
    }
}
