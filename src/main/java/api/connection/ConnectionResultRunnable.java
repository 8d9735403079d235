/*
 * Processes one connection result on the manager's handler thread, for the client tracked by an
 * ApiClientListener. When result.O0() returns true, it marks the listener connected and requests
 * the remote service from the client. Otherwise the connection is failed with the incoming result.
 * A SecurityException from the request also fails the connection, but with a new result.
 */
package api.connection;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import api.ApiDefinition;

public final class ConnectionResultRunnable implements Runnable {
    public final ApiClientListener callbacks;
    public final ConnectionResult result;

    public ConnectionResultRunnable(ApiClientListener listener, ConnectionResult result) {
        this.callbacks = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        ApiClientListener listener = this.callbacks;
        ApiConnection connection = (ApiConnection) listener.manager.clients.get(listener.apiKey);
        // The connection was removed after this runnable was posted, so there is nothing to
        // update.
        if (connection == null) {
            return;
        }
        if (this.result.O0()) {
            listener.connected = true;
            ApiDefinition.ServiceClient client = listener.client;
            // Sign-in clients fetch the service only with the stored settings and scopes. With
            // null settings the run ends without requesting the service and without failing the
            // connection.
            if (client.requiresSignIn()) {
                if (listener.connected) {
                    com.google.android.gms.common.internal.b_2 accessor = listener.settings;
                    if (accessor != null) {
                        client.getRemoteService(accessor, listener.scopes);
                        return;
                    }
                    return;
                }
                return;
            }
            try {
                // Clients that don't need sign-in pass no settings and use their own scopes.
                client.getRemoteService(null, client.getScopes());
                return;
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                client.disconnect("Failed to get service from broker.");
                connection.failConnection(new ConnectionResult(10, null, null), null);
                return;
            }
        }
        connection.failConnection(this.result, null);
    }
}
