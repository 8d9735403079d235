package app.updates;

public final class AFlagRunnable implements Runnable {
    public final boolean f$1;
    public final WeatherData f$0;

    public AFlagRunnable(WeatherData weatherData, boolean value) {
        this.f$0 = weatherData;
        this.f$1 = value;
    }

    /**
     * Passes aFlag and the value captured at construction to FlagSetter.setFlag.
     */
    @Override
    public final void run() {
        WeatherData.FlagSetter.setFlag(this.f$0.aFlag, this.f$1);
    }
}
