/*
 * LayerItem subclass that keeps the WeatherIconKeys it was built with in handle.
 */
package api.connection;

public final class ListenerHandle extends LayerItem {
    public final WeatherIconKeys handle;

    public ListenerHandle(WeatherIconKeys owner, ListenerRef.Key callbacks) {
        this.handle = owner;
    }
}
