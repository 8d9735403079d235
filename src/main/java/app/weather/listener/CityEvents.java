/*
 * Broadcasts a city change to every registered CityListener.
 */
package app.weather.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners that hear of city changes. */
public final class CityEvents {
    public static final List<CityListener> listeners = new CopyOnWriteArrayList<>();

    private CityEvents() {
    }

    public static void notifyCityChanged() {
        // The copy-on-write list lets listeners add or remove themselves while it is being walked.
        for (CityListener listener : listeners) {
            listener.onCityChanged();
        }
    }
}
