/*
 * Call with code 4 that undoes a RegisterTask. It removes the registration stored under its key
 * from the connection's registrations map, asks the remote side to unregister, then clears the
 * holder's listener and key. It counts as available only while the key maps to a registration,
 * needs no features, and does nothing in setResult.
 */
package api.connection;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import tasks.TaskCompletionSource;

public final class UnregisterTask extends TaskApiCall {
    public final RegistrationHolder.ListenerKey listenerKey;

    public UnregisterTask(RegistrationHolder.ListenerKey listenerKey, TaskCompletionSource taskCompletionSource) {
        super(4, taskCompletionSource);
        this.listenerKey = listenerKey;
    }

    @Override
    public final void setResult(AppContext appContext, boolean z) {
    }

    @Override
    public final boolean isAvailable(ConnectionClient connectionClient) {
        return (ListenerRegistration) connectionClient.registrations.get(this.listenerKey) != null;
    }

    @Override
    public final Feature[] getRequiredFeatures(ConnectionClient connectionClient) {
        ListenerRegistration listenerRegistration = (ListenerRegistration) connectionClient.registrations.get(this.listenerKey);
        return null;
    }

    @Override
    public final void doRun(ConnectionClient connectionClient) throws RemoteException {
        // Removing the entry before the remote call means a second UnregisterTask for the same key
        // finds nothing and completes its task with false, making no remote call.
        ListenerRegistration listenerRegistration = (ListenerRegistration) connectionClient.registrations.remove(this.listenerKey);
        TaskCompletionSource taskCompletionSource = this.taskSource;
        if (listenerRegistration == null) {
            taskCompletionSource.setResult(Boolean.FALSE);
            return;
        }
        listenerRegistration.unregistrar.registration.remoteCall.unregisterListener(connectionClient.apiClient, taskCompletionSource);
        RegistrationHolder listenerHandle = listenerRegistration.handle.holder;
        listenerHandle.listener = null;
        listenerHandle.key = null;
    }
}
