package app.weather.util;

/** Tells the download listeners, on the main thread, that a theme's download state changed. */
public final class ThemeNameEvent implements Runnable {
    public final String key;

    public ThemeNameEvent(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        DownloadManager.post(listener -> listener.onDownloadUpdated(key));
    }
}
