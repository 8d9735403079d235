/*
 * Subclasses supply doRun, and runTask wraps it so each failure completes the task. A
 * DeadObjectException fails the task with status code 19 and is then rethrown; any other
 * RemoteException only fails the task; a RuntimeException becomes the task's exception directly.
 * failStatus wraps any Status in a plain ApiException.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import apiclient.ApiException;
import tasks.TaskCompletionSource;

/**
 * A {@link FeatureGate} that reports the failures of its call to a {@link TaskCompletionSource}.
 */
public abstract class TaskApiCall extends FeatureGate {
    public final TaskCompletionSource taskSource;

    public TaskApiCall(int i, TaskCompletionSource taskSource) {
        super(i);
        this.taskSource = taskSource;
    }

    @Override
    public final void failStatus(Status status) {
        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public final void failRuntime(RuntimeException e) {
        this.taskSource.setException(e);
    }

    @Override
    public final void runTask(ConnectionClient connectionClient) throws DeadObjectException {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        try {
            doRun(connectionClient);
        } catch (DeadObjectException e) {
            failStatus(ApiCallBase.fromRemoteException(e));
            // Rethrown after the task is failed, so the caller still sees the dead connection
            // while the task already holds a failure.
            throw e;
        } catch (RemoteException e) {
            failStatus(ApiCallBase.fromRemoteException(e));
        } catch (RuntimeException e) {
            taskCompletionSource.setException(e);
        }
    }

    public abstract void doRun(ConnectionClient connectionClient) throws RemoteException;
}
