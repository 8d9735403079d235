package app.updates;

public final class VFlagRunnable implements Runnable {
    public final boolean f$1;
    public final WeatherData f$0;

    public VFlagRunnable(WeatherData weatherData, boolean value) {
        this.f$0 = weatherData;
        this.f$1 = value;
    }

    /**
     * Passes vFlag and the value captured at construction to FlagSetter.setFlag.
     */
    @Override
    public final void run() {
        WeatherData.FlagSetter.setFlag(this.f$0.vFlag, this.f$1);
    }
}
