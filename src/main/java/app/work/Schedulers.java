package app.work;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/**
 * Hands eligible {@link workspec.WorkSpecRecord}s to {@link Scheduler}s.
 */

public final class Schedulers {

    public static final String TAG = worklog.WorkLogger.createTag("Schedulers");

    /**
     * Hands all eligible {@link workspec.WorkSpecRecord}s in the database to the given schedulers.
     *
     * @param configuration The {@link androidx.work.Configuration} configuration

     * @param workManagerDatabase WorkManager's database
     * @param schedulers The {@link List} of {@link Scheduler}s to which work has to be delegated
     */
    public static void schedule(Configuration configuration,
            WorkDatabase workManagerDatabase,
            List<Scheduler> schedulers) {

        // Null or empty list returns before the database is read, so no spec is stamped as
        // scheduled.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        workspec.WorkSpecDao workSpecDao = workManagerDatabase.workSpecDao();
        List<workspec.WorkSpecRecord> eligibleWorkSpecs;
        List<workspec.WorkSpecRecord> allEligibleWorkSpecs;
        // Both reads and all stamps share one transaction, so the limited batch and the full list
        // come from one snapshot. If anything throws before setTransactionSuccessful,
        // endTransaction rolls back every stamp.
        workManagerDatabase.beginTransaction();
        try {
            // Eligible work, fetched with the configured limit.
            eligibleWorkSpecs = workSpecDao.getScheduleEligible(configuration.h);
            // All eligible work.
            allEligibleWorkSpecs = workSpecDao.getAllScheduleEligible();
            // Stamp each limited spec with the current time.
            if (eligibleWorkSpecs.size() > 0) {
                // One timestamp is used for the whole batch.
                long now = System.currentTimeMillis();
                for (workspec.WorkSpecRecord workSpec : eligibleWorkSpecs) {
                    workSpecDao.markScheduled(workSpec.id, now);
                }
            }
            workManagerDatabase.setTransactionSuccessful();
        } finally {
            workManagerDatabase.endTransaction();
        }

        // Delegate to the underlying schedulers.
        if (eligibleWorkSpecs.size() > 0) {
            // Schedulers are called after the transaction has ended, so a scheduler failure does
            // not undo the stamps.
            workspec.WorkSpecRecord[] eligibleWorkSpecsArray =
                    eligibleWorkSpecs.toArray(new workspec.WorkSpecRecord[eligibleWorkSpecs.size()]);

            // Delegate to the underlying scheduler.
            for (Scheduler scheduler : schedulers) {
                // Only enabled schedulers get the limited batch, which is the only set stamped
                // above.
                if (scheduler.isEnabled()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }

        if (allEligibleWorkSpecs.size() > 0) {
            workspec.WorkSpecRecord[] enqueuedWorkSpecsArray =
                    allEligibleWorkSpecs.toArray(new workspec.WorkSpecRecord[allEligibleWorkSpecs.size()]);
            // Delegate to the underlying scheduler.
            for (Scheduler scheduler : schedulers) {
                // Schedulers that are not enabled get every eligible spec, including ones never
                // stamped.
                if (!scheduler.isEnabled()) {
                    scheduler.schedule(enqueuedWorkSpecsArray);
                }
            }
        }
    }
}
