package app.work;

/**
 * Receives eligible work from Schedulers.schedule; isEnabled decides whether it gets the limited,
 * time-stamped batch or the full eligible list.
 */
public interface Scheduler {

    /**
        * Schedules work for an array of {@link androidx.work.impl.model.WorkSpec}s.
        *
        * @param workSpecRecords The array of {@link androidx.work.impl.model.WorkSpec}s to schedule
        */
    void schedule(androidx.work.impl.model.WorkSpec... workSpecRecords);

    /**
        * Cancels work with a given id.
        *
        * @param workSpecId The id of the work to cancel
        */
    void cancel(String workSpecId);

    /**
        * @return {@code true} if this scheduler takes the batch of eligible work
        * fetched with the configured limit.
        */
    boolean isEnabled();
}
