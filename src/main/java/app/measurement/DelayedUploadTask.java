/*
 * Runs an upload as a DelayedRunnable on the given scheduler: execute checks that the upload
 * manager is ready, logs a verbose message, then asks the manager's uploader to upload.
 */
package app.measurement;

import java.util.Objects;

public final class DelayedUploadTask extends DelayedRunnable {

    public final UploadManager service;


    public DelayedUploadTask(UploadManager uploadManager, Scheduler scheduler) {
        super(scheduler);
        Objects.requireNonNull(uploadManager);
        this.service = uploadManager;
    }

    @Override
    public final void execute() {
        UploadManager uploadManager = this.service;
        // Readiness is checked before the logger or the uploader is used.
        uploadManager.verifyReady();
        AppLogger appLogger = ((AppMeasurementContext) uploadManager.host).logger;
        AppMeasurementContext.checkLoggerReady(appLogger);
        appLogger.verbose.log("Starting upload from DelayedRunnable");
        uploadManager.uploader.upload();
    }
}
