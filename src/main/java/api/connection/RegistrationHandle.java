/*
 * JmaDataHub subclass that passes the callback and int to its parent and keeps the WeatherIconKeys
 * registration.
 */
package api.connection;

public final class RegistrationHandle extends JmaDataHub {
    public final WeatherIconKeys registration;

    public RegistrationHandle(WeatherIconKeys registration, ListenerRef callback, int myI) {
        super(callback, myI);
        this.registration = registration;
    }
}
