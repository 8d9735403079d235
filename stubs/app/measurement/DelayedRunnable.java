package app.measurement;

/** Stand-in for the analytics SDK's delayed step (not served): runs execute once its delay is over. */
public abstract class DelayedRunnable implements Runnable {
    public final Scheduler scheduler;

    public DelayedRunnable(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public abstract void execute();

    public void schedule(long delayMillis) {
        scheduler.handler.removeCallbacks(this);
        scheduler.handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        execute();
    }
}
