/*
 * Defers writing a boolean into the zFlag of a WeatherData through FlagSetter until the runnable
 * runs.
 */
package app.updates;

public final class ZFlagRunnable implements Runnable {
    public final boolean f$1;
    public final WeatherData f$0;

    public ZFlagRunnable(WeatherData weatherData, boolean value) {
        this.f$0 = weatherData;
        this.f$1 = value;
    }

    @Override
    public final void run() {
        WeatherData.FlagSetter.setFlag(this.f$0.zFlag, this.f$1);
    }
}
