/*
 * Immutable holder tying a FeatureGate to an int client id and an ApiHandle, with no behavior of
 * its own.
 */
package api.connection;

import api.ApiHandle;

public final class ApiFeatureBinding {
    public final FeatureGate api;
    public final int clientId;
    public final ApiHandle listener;

    public ApiFeatureBinding(FeatureGate api, int clientId, ApiHandle listener) {
        this.api = api;
        this.clientId = clientId;
        this.listener = listener;
    }
}
