/*
 * Turns the outcome of a finished PendingTask into a method-invocation telemetry record. Start
 * times are captured at construction. When onComplete fires, it checks the manager's reporting
 * switch and the root telemetry configuration. If the client has connection info and isn't
 * connecting, getTelemetryConfig also gives a per-method verdict. It then derives status and
 * result codes from the task outcome and optionally measures latency. The finished
 * InvocationReport is posted to the manager's handler.
 */
package api.connection;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;

import api.ApiDefinition;
import api.ApiStatusException;
import common.BaseClient;
import common.TelemetryConfigManager;
import tasks.CompletionListener;
import tasks.PendingTask;

public final class TelemetryReporter implements CompletionListener {
    public final ConnectionManager apiManager;
    public final int methodKey;
    public final ApiKey apiKey;
    /**
     * Wall-clock start, reported only when positive. Latency uses startElapsedRealtime instead, a
     * monotonic clock that wall-clock changes don't skew.
     */
    public final long startTimeMillis;
    public final long startElapsedRealtime;

    public TelemetryReporter(ConnectionManager manager, int methodKey, ApiKey apiKey, long startTimeMillis, long startElapsedRealtime) {
        this.apiManager = manager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    // Returns the connection's telemetry configuration if this method may be reported, else null.
    public static ConnectionTelemetryConfiguration getTelemetryConfig(ApiConnection connection, BaseClient client, int methodKey) {
        ConnectionTelemetryConfiguration config;
        // With no connection info, or with a config whose D flag is false, the method is not
        // reported.
        zzj connectionInfo = client.connectionInfo;
        if (connectionInfo == null) {
            config = null;
        } else {
            config = connectionInfo.F;
        }
        if (config == null || !config.D) {
            return null;
        }
        // If config.F is present, methodKey must appear in it; otherwise, config.H, when present,
        // must not contain it. For example, F = {3, 7} with methodKey 5 gives null, and F null
        // with H = {5} also gives null.
        int[] allowed = config.F;
        if (allowed != null) {
            int i2 = 0;
            while (true) {
                if (i2 < allowed.length) {
                    if (allowed[i2] == methodKey) {
                        break;
                    } else {
                        i2++;
                    }
                } else {
                    return null;
                }
            }
        } else {
            int[] blocked = config.H;
            if (blocked != null) {
                int i3 = 0;
                while (true) {
                    if (i3 >= blocked.length) {
                        break;
                    } else if (blocked[i3] == methodKey) {
                        return null;
                    } else {
                        i3++;
                    }
                }
            }
        }
        // Even an allowed method is reported only while the connection's invocationCount is below
        // config.G.
        if (connection.invocationCount < config.G) {
            return config;
        }
        return null;
    }

    @Override
    public final void onComplete(PendingTask task) {
        ConnectionManager manager = this.apiManager;
        // Nothing is reported unless the manager allows it and the root config is either absent or
        // has D set.
        if (manager.shouldReportTelemetry()) {
            RootTelemetryConfiguration rootConfig = TelemetryConfigManager.getInstance().config;
            if (rootConfig == null || rootConfig.D) {
                ApiConnection connection = (ApiConnection) manager.clients.get(this.apiKey);
                if (connection != null) {
                    ApiDefinition.ServiceClient client = connection.client;
                    // Only BaseClient clients carry the service id and connection info the record
                    // needs.
                    if (client instanceof BaseClient) {
                        BaseClient baseClient = (BaseClient) client;
                        long startTime = this.startTimeMillis;
                        int statusCode = 0;
                        // Timing starts enabled only if a positive start time was captured.
                        boolean reportTiming = startTime > 0L;
                        int serviceId = baseClient.serviceId;
                        int batchPeriodMillis;
                        int configVersion;
                        int maxInvocations;
                        if (rootConfig != null) {
                            reportTiming &= rootConfig.E;
                            boolean hasConnectionInfo = baseClient.connectionInfo != null;
                            batchPeriodMillis = rootConfig.F;
                            configVersion = rootConfig.C;
                            // A per-method config can veto the whole report, and it replaces both
                            // the timing flag and the invocation cap. In that case timing depends
                            // on config.E and ignores rootConfig.E.
                            if (hasConnectionInfo && !baseClient.isConnecting()) {
                                ConnectionTelemetryConfiguration config = getTelemetryConfig(connection, baseClient, this.methodKey);
                                if (config == null) {
                                    return;
                                }
                                reportTiming = config.E && startTime > 0L;
                                maxInvocations = config.G;
                            } else {
                                maxInvocations = rootConfig.G;
                            }
                        } else {
                            // Defaults used when no root configuration is present.
                            batchPeriodMillis = 5000;
                            configVersion = 0;
                            maxInvocations = 100;
                        }
                        int connectionResultCode;
                        // Success gives codes 0 and 0. Cancellation gives statusCode 100 and
                        // result -1. An ApiStatusException supplies status.C, plus status.F.D when
                        // F is present, else -1. Any other failure gives 101 and -1.
                        if (task.isSuccessful()) {
                            connectionResultCode = 0;
                        } else if (task.isCanceled()) {
                            connectionResultCode = -1;
                            statusCode = 100;
                        } else {
                            Exception exception = task.getException();
                            if (exception instanceof ApiStatusException) {
                                Status status = ((ApiStatusException) exception).status;
                                statusCode = status.C;
                                ConnectionResult connectionResult = status.F;
                                if (connectionResult != null) {
                                    connectionResultCode = connectionResult.D;
                                } else {
                                    connectionResultCode = -1;
                                }
                            } else {
                                statusCode = 101;
                                connectionResultCode = -1;
                            }
                        }
                        int latencyMillis;
                        long endTimeMillis;
                        if (reportTiming) {
                            endTimeMillis = System.currentTimeMillis();
                            // For example, a start elapsed time of 10000 and a current elapsed
                            // time of 10250 give a latency of 250 ms.
                            latencyMillis = (int) (SystemClock.elapsedRealtime() - this.startElapsedRealtime);
                        } else {
                            // Without timing, start and end become 0 and latency becomes -1, so no
                            // partial timing is sent.
                            latencyMillis = -1;
                            startTime = 0L;
                            endTimeMillis = 0L;
                        }
                        MethodInvocation methodInvocation = new MethodInvocation(this.methodKey, statusCode, connectionResultCode, startTime, endTimeMillis, null, null, serviceId, latencyMillis);
                        InvocationReport report = new InvocationReport(methodInvocation, configVersion, batchPeriodMillis, maxInvocations);
                        Handler handler = manager.handler;
                        // The report is sent as message 18 and is handled later on the handler's
                        // thread, not inside this callback.
                        handler.sendMessage(handler.obtainMessage(18, report));
                    }
                }
            }
        }
    }
}
