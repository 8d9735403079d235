/*
 * Call that registers a listener through a FeatureMethodTask's registrar and reports the outcome
 * through a TaskCompletionSource. runTask performs the registration against the connection's
 * client; remote and runtime failures complete the task with an exception, while a
 * DeadObjectException propagates to the caller and leaves the task untouched. setResult records
 * the task in the AppContext's results map and attaches a CompletionListener. Availability and
 * required features both come from the FeatureMethodTask.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import apiclient.ApiException;
import apiclient.ResolvableApiException;
import app.weather.util.WeatherHelper;
import tasks.TaskCompletionSource;

public final class MethodTask extends FeatureGate {
    public final FeatureMethodTask featureRequest;
    public final TaskCompletionSource taskSource;
    public final WeatherHelper notifier;

    public MethodTask(int i, FeatureMethodTask featureMethodTask, TaskCompletionSource taskCompletionSource, WeatherHelper weatherHelper) {
        super(i);
        this.taskSource = taskCompletionSource;
        this.featureRequest = featureMethodTask;
        this.notifier = weatherHelper;
        // Code 2 combined with autoResolve is rejected in the constructor, so such an instance can
        // never be built.
        if (i == 2 && featureMethodTask.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failStatus(Status status) {
        this.notifier.getClass();
        // A status whose E field is set becomes a ResolvableApiException; any other status becomes
        // a plain ApiException.
        this.taskSource.setException(status.E != null ? new ResolvableApiException(status) : new ApiException(status));
    }

    @Override
    public final void failRuntime(RuntimeException runtimeException) {
        this.taskSource.setException(runtimeException);
    }

    @Override
    public final void runTask(ConnectionClient connectionClient) throws DeadObjectException {
        try {
            FeatureMethodTask featureMethodTask = this.featureRequest;
            featureMethodTask.callback.registration.registerListener(connectionClient.apiClient, this.taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            failStatus(ApiCallBase.fromRemoteException(e));
        } catch (RuntimeException e2) {
            this.taskSource.setException(e2);
        }
    }

    @Override
    public final void setResult(AppContext appContext, boolean z) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // The results entry is keyed by the TaskCompletionSource itself and holds the boolean
        // passed in.
        appContext.results.put(taskCompletionSource, Boolean.valueOf(z));
        taskCompletionSource.task.addOnCompleteListener(new CompletionListener(appContext, taskCompletionSource));
    }

    @Override
    public final boolean isAvailable(ConnectionClient connectionClient) {
        // Availability equals autoResolve, so a call without auto-resolve reports false whatever
        // the client is.
        return this.featureRequest.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ConnectionClient connectionClient) {
        return this.featureRequest.features;
    }
}
