/*
 * Call with code 3 that registers a listener through the handle's remote call. When the holder
 * carries a key, it records the registration in the connection's registrations map so
 * UnregisterTask can find it by that key. It is always available, needs no features and does
 * nothing in setResult; TaskApiCall.runTask turns its failures into task exceptions.
 */
package api.connection;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import apiclient.Api;
import tasks.TaskCompletionSource;

public final class RegisterTask extends TaskApiCall {
    public final ListenerRegistration listenerHolder;

    public RegisterTask(ListenerRegistration listenerHolder, TaskCompletionSource taskSource) {
        super(3, taskSource);
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void setResult(AppContext appContext, boolean z) {
    }

    @Override
    public final boolean isAvailable(ConnectionClient connectionClient) {
        return true;
    }

    @Override
    public final Feature[] getRequiredFeatures(ConnectionClient connectionClient) {
        return null;
    }

    @Override
    public final void doRun(ConnectionClient connectionClient) throws RemoteException {
        RegisterMethod registerMethod = this.listenerHolder.handle;
        Api.Client apiClient = connectionClient.apiClient;
        registerMethod.registration.remoteCall.registerListener(apiClient, this.taskSource);
        RegistrationHolder.ListenerKey listenerKey = this.listenerHolder.handle.holder.key;
        // A null key leaves no map entry, so no UnregisterTask can find this registration later;
        // if registerListener throws, nothing is stored either.
        if (listenerKey != null) {
            connectionClient.registrations.put(listenerKey, this.listenerHolder);
        }
    }
}
