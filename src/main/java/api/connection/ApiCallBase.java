/*
 * Base for a call run against a ConnectionClient: it keeps an int fixed at construction, runs
 * through runTask, records its result in an AppContext, and fails with either a Status or a
 * runtime exception.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallBase {
    public final int errorCode;

    public ApiCallBase(int i) {
        this.errorCode = i;
    }

    public static Status fromRemoteException(RemoteException remoteException) {
        // Status code 19 with the simple class name, ": " and the localized message, giving e.g.
        // "DeadObjectException: null" when there is no message.
        return new Status(19, String.valueOf(remoteException.getClass().getSimpleName()).concat(": ".concat(String.valueOf(String.valueOf(remoteException.getLocalizedMessage())))), null, null);
    }

    public abstract void failStatus(Status status);

    public abstract void failRuntime(RuntimeException runtimeException);

    public abstract void runTask(ConnectionClient connectionClient) throws DeadObjectException;

    public abstract void setResult(AppContext appContext, boolean z);
}
