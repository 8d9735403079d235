/*
 * Immutable pair that keeps a RegistrationHandle and a ListenerHandle together, with no logic of
 * its own.
 */
package api.connection;

public final class ConnectionPair {
    public final RegistrationHandle first;
    public final ListenerHandle second;

    public ConnectionPair(RegistrationHandle first, ListenerHandle second) {
        this.first = first;
        this.second = second;
    }
}
