/*
 * Reads the hourly forecast cache for one location as a Callable, without the download attempts
 * that CallableDispatch kind 0 makes first.
 */
package app.weather2;

import model.LocationInfo;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {

    public final AccuForecastLoader task;
    public final LocationInfo request;

    public CallableTask(AccuForecastLoader task, LocationInfo request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public final Object call() {
        return task.readHourly(request);
    }
}
