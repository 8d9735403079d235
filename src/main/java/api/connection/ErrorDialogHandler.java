/*
 * Base for a lifecycle callback that also handles dialog cancellation and receives a
 * ConnectionResult with an int through onError; it passes null to the LifecycleCallback
 * constructor.
 */
package api.connection;

import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class ErrorDialogHandler extends LifecycleCallback implements DialogInterface.OnCancelListener {

    public abstract void onError(ConnectionResult conn, int errorCode);

    protected ErrorDialogHandler() {
        super(null);
    }
}
