/*
 * Binder stub for sign-in callbacks that also serves as connection callback and failure listener
 * for the sign-in client. The client and signInCoordinator fields are not set by the constructor
 * and must be assigned before any callback arrives, because each callback dereferences one of
 * them. On connect it hands itself to the client; failures and suspensions go to the coordinator
 * or its ConnectionClient. DispatchTask opcode 0 reads client, scopes and coordinator to finish a
 * sign-in response.
 */
package api.connection;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.Set;

import apiclient.GoogleApiClient;
import base.ClientSettings;
import common.ClientOptions;
import remote.SignInStub;
import signin.ClientFactory;
import signin.SignInClient;
import signin.SignInClients;

public final class SignInCallbacks extends SignInStub implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final ClientFactory defaultClientFactory = SignInClients.DEFAULT;
    public final Context context;
    public final ClientSettings clientSettings;
    public final Set scopes;
    public final ClientOptions options;
    public final ClientFactory clientFactory;
    public SignInClient client;
    public ApiClientListener signInCoordinator; // ApiClientListener

    public SignInCallbacks(Context context, ClientSettings clientSettings, ClientOptions clientOptions) {
        // Registers this object as the local implementation for the descriptor, so an in-process
        // queryLocalInterface returns it without a proxy.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.clientSettings = clientSettings;
        this.options = clientOptions;
        this.scopes = clientOptions.scopes;
        this.clientFactory = defaultClientFactory;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        ApiClientListener googleApiManager = this.signInCoordinator;
        Map map = googleApiManager.manager.clients;
        ApiKey apiKey = googleApiManager.apiKey;
        ConnectionClient connectionClient = (ConnectionClient) map.get(apiKey);
        if (connectionClient != null) {
            // With no ConnectionClient under the coordinator's ApiKey the suspension is ignored; a
            // client that is resolving is failed with code 17 instead of being suspended.
            if (connectionClient.resolving) {
                connectionClient.fail(new ConnectionResult(17, null, null));
            } else {
                connectionClient.onConnectionSuspended(i);
            }
        }
    }

    @Override
    public final void onConnected() {
        this.client.onSignedIn(this);
    }

    @Override
    public final void onSignInFailed(ConnectionResult connectionResult) {
        this.signInCoordinator.reportFailure(connectionResult);
    }
}
