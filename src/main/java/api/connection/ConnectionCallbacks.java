/*
 * Callback contract for a connection that came up or was suspended with an int cause.
 */
package api.connection;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int i);
}
