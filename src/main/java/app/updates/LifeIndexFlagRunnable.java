package app.updates;

public final class LifeIndexFlagRunnable implements Runnable {
    public final boolean f$1;
    public final WeatherData f$0;

    public LifeIndexFlagRunnable(WeatherData weatherData, boolean value) {
        this.f$0 = weatherData;
        this.f$1 = value;
    }

    /**
     * Passes lifeIndexUpdating and the value captured at construction to FlagSetter.setFlag.
     */
    @Override
    public final void run() {
        WeatherData.FlagSetter.setFlag(this.f$0.lifeIndexUpdating, this.f$1);
    }
}
