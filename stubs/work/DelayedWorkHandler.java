// Stand-in for WorkManager's system-alarm "delay met" command handler (the served work-runtime no
// longer has the alarm scheduler): it starts one piece of work through the processor once its
// delay is met, with a time limit, and stops it once.
package work;

import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer;

public final class DelayedWorkHandler implements WorkTimer.TimeLimitExceededListener {
    public static final String TAG = Logger.tagWithPrefix("DelayMetCommandHandler");

    /** 0: not started, 1: started, 2: stopped. */
    public int currentState;
    public final WorkGenerationalId workId;
    public final StartStopToken startToken;
    public final Dispatcher dispatcher;

    public DelayedWorkHandler(Dispatcher dispatcher, StartStopToken startToken) {
        this.dispatcher = dispatcher;
        this.startToken = startToken;
        this.workId = startToken.getId();
    }

    /** What the handler works through: the processor that runs work and the time-limit timer. */
    public static final class Dispatcher {
        public final Processor processor;
        public final WorkTimer workTimer;

        public Dispatcher(Processor processor, WorkTimer workTimer) {
            this.processor = processor;
            this.workTimer = workTimer;
        }
    }

    /** Stops the work the first time it is called; the timer is released every time. */
    public static void finishWork(DelayedWorkHandler handler) {
        if (handler.currentState < 2) {
            handler.currentState = 2;
            Logger.get().debug(TAG, "Stopping work for " + handler.workId);
            handler.dispatcher.processor.stopWork(handler.startToken, WorkInfo.STOP_REASON_TIMEOUT);
        }
        handler.cleanUp();
    }

    public void cleanUp() {
        dispatcher.workTimer.stopTimer(workId);
    }

    @Override
    public void onTimeLimitExceeded(WorkGenerationalId id) {
        finishWork(this);
    }
}
