package app.work;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/**
 * Hands eligible {@link androidx.work.impl.model.WorkSpec}s to {@link Scheduler}s.
 */

public final class Schedulers {

    public static final String TAG = androidx.work.Logger.tagWithPrefix("Schedulers");

    /**
     * Hands all eligible {@link androidx.work.impl.model.WorkSpec}s in the database to the given schedulers.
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

        androidx.work.impl.model.WorkSpecDao workSpecDao = workManagerDatabase.workSpecDao();
        List<androidx.work.impl.model.WorkSpec> eligibleWorkSpecs;
        List<androidx.work.impl.model.WorkSpec> allEligibleWorkSpecs;
        // Both reads and all stamps share one transaction, so the limited batch and the full list
        // come from one snapshot. If anything throws before setTransactionSuccessful,
        // endTransaction rolls back every stamp.
        workManagerDatabase.beginTransaction();
        try {
            // Eligible work, fetched with the configured limit.
            eligibleWorkSpecs = workSpecDao.getEligibleWorkForScheduling(configuration.getMaxSchedulerLimit());
            // All eligible work.
            allEligibleWorkSpecs = workSpecDao.getAllEligibleWorkSpecsForScheduling(androidx.work.impl.Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);
            // Stamp each limited spec with the current time.
            if (eligibleWorkSpecs.size() > 0) {
                // One timestamp is used for the whole batch.
                long now = System.currentTimeMillis();
                for (androidx.work.impl.model.WorkSpec workSpec : eligibleWorkSpecs) {
                    workSpecDao.markWorkSpecScheduled(workSpec.id, now);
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
            androidx.work.impl.model.WorkSpec[] eligibleWorkSpecsArray =
                    eligibleWorkSpecs.toArray(new androidx.work.impl.model.WorkSpec[eligibleWorkSpecs.size()]);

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
            androidx.work.impl.model.WorkSpec[] enqueuedWorkSpecsArray =
                    allEligibleWorkSpecs.toArray(new androidx.work.impl.model.WorkSpec[allEligibleWorkSpecs.size()]);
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
