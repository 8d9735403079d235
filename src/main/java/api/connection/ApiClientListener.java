/*
 * Receives connection reports for one service client and routes them, by apiKey, to the matching
 * ApiConnection held in the manager's clients map. onConnectionFailed does no work itself but
 * posts a ConnectionResultRunnable to the manager's handler, so the result is processed on that
 * handler's thread. reportFailure forwards straight to the connection. settings, scopes and
 * connected are mutable state that ConnectionResultRunnable reads and updates.
 */
package api.connection;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

import api.ApiDefinition;
import common.BaseClient;

public final class ApiClientListener implements BaseClient.ConnectionReportCallbacks {
    public final ConnectionManager manager;
    public final ApiKey apiKey;
    public final ApiDefinition.ServiceClient client;
    /**
     * Starts null. While it stays null, ConnectionResultRunnable does not request the remote
     * service for clients that require sign-in.
     */
    public com.google.android.gms.common.internal.b_2 settings;
    public Set scopes;
    public boolean connected;

    public ApiClientListener(ConnectionManager manager, ApiDefinition.ServiceClient client, ApiKey apiKey) {
        this.manager = manager;
        this.settings = null;
        this.scopes = null;
        this.connected = false;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.manager.handler.post(new ConnectionResultRunnable(this, result));
    }

    public final void reportFailure(ConnectionResult connectionResult) {
        // The connection may have been removed from clients in the meantime; a missing entry makes
        // the report a no-op.
        ApiConnection connection = (ApiConnection) this.manager.clients.get(this.apiKey);
        if (connection != null) {
            connection.handleConnectionFailure(connectionResult);
        }
    }
}
