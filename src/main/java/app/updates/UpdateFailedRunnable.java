/*
 * Reports up to two update errors for one WeatherData, each to the repository and then to every
 * update listener. A code of 0 means there is no error for that slot.
 */
package app.updates;

import java.util.Iterator;

public final class UpdateFailedRunnable implements Runnable {
    public final int f$1;
    public final int f$2;
    public final WeatherData f$0;

    public UpdateFailedRunnable(WeatherData weatherData, int primaryError, int secondaryError) {
        this.f$0 = weatherData;
        this.f$1 = primaryError;
        this.f$2 = secondaryError;
    }

    @Override
    public final void run() {
        WeatherData weatherData = this.f$0;
        int primaryError = this.f$1;
        int secondaryError = this.f$2;
        // Listeners are notified under the set's lock while updating is true: the primary error
        // first with flag true, then the secondary error with flag false.
        synchronized (weatherData.updateListeners) {
            weatherData.updating = true;
            if (primaryError != 0) {
                WeatherRepository.reportError(weatherData, primaryError, true);
                Iterator it = weatherData.updateListeners.iterator();
                while (it.hasNext()) {
                    ((WeatherData.UpdateListener) it.next()).onUpdateFailed(primaryError, true);
                }
            }
            if (secondaryError != 0) {
                WeatherRepository.reportError(weatherData, secondaryError, false);
                Iterator secondIterator = weatherData.updateListeners.iterator();
                while (secondIterator.hasNext()) {
                    ((WeatherData.UpdateListener) secondIterator.next()).onUpdateFailed(secondaryError, false);
                }
            }
            // updating is cleared even when both codes are zero, but an exception from a listener
            // skips this reset.
            weatherData.updating = false;
        }
    }
}
