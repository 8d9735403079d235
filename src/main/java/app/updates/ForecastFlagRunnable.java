package app.updates;

public final class ForecastFlagRunnable implements Runnable {
    public final boolean f$1;
    public final WeatherData f$0;

    public ForecastFlagRunnable(WeatherData weatherData, boolean value) {
        this.f$0 = weatherData;
        this.f$1 = value;
    }

    /**
     * Passes forecastUpdating and the value captured at construction to FlagSetter.setFlag.
     */
    @Override
    public final void run() {
        WeatherData.FlagSetter.setFlag(this.f$0.forecastUpdating, this.f$1);
    }
}
