package app.updates;

public final class AlertsFlagRunnable implements Runnable {
    public final boolean f$1;
    public final WeatherData f$0;

    public AlertsFlagRunnable(WeatherData weatherData, boolean value) {
        this.f$0 = weatherData;
        this.f$1 = value;
    }

    /**
     * Passes alertsUpdating and the value captured at construction to FlagSetter.setFlag.
     */
    @Override
    public final void run() {
        WeatherData.FlagSetter.setFlag(this.f$0.alertsUpdating, this.f$1);
    }
}
