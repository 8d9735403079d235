/*
 * Runs one deferred job chosen by kind against param. The jobs are: finishing a station activity
 * and passing its intent to every registered launch listener, hiding the news progress bar,
 * queuing the next earthquake holder task, hiding a tooltip, notifying a MarsView, revealing the
 * presenter's list, flushing pending metadata values to their store, or starting a background task
 * on a new single-thread executor. Kinds 0 to 6 each have a branch, and any other kind goes to the
 * executor branch.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui.LibraryMembers;
import com.fenvaro.weather.base.databinding.ActivityMsnNewsBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityIntentStationBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.view.mars.MarsView;
import app.weather.forecast2.DelayedTask;
import app.weather3.WeatherIndexPresenter;
import weather.holder.EarthquakeHolder;
import listeners.ActivityListeners;
import listeners.LaunchListener;
import metadata.MetadataRecorder;
import metadata.ValueMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The param type must match the kind: station activity, news activity, earthquake holder, the tooltip handler,
 * MarsView, presenter, pending values, or any other kind with a Context.
 */
public final class MultiJobRunnable implements Runnable {

    public final int kind;
    public final Object param;

    public MultiJobRunnable(int kind, Object param) {
        this.kind = kind;
        this.param = param;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActivityIntentStationBase activity = (ActivityIntentStationBase) param;
                activity.finish();
                // The intent is read after finish(), which only schedules teardown, so the
                // activity still returns its launch intent here.
                Intent intent = activity.getIntent();
                // Every listener receives the same intent, in the order the listener list holds
                // them.
                for (LaunchListener listener : ActivityListeners.listeners) {
                    listener.onIntent(intent);
                }
                return;
            }
            case 1: {
                ActivityMsnNewsBase activity = (ActivityMsnNewsBase) param;
                ((ActivityMsnNewsBaseBinding) activity.viewBinding).newsPb.setVisibility(View.GONE);
                return;
            }
            case 2: {
                EarthquakeHolder holder = (EarthquakeHolder) param;
                // A holder that is no longer visible gets no follow-up task; a visible one queues
                // DelayedTask kind 1 1500 ms later on its item view.
                if (holder.visible) {
                    DelayedTask task = new DelayedTask(1, holder);
                    holder.itemView.postDelayed(task, 1500);
                }
                return;
            }
            case 3: {
                LibraryMembers.call(param, "hide");
                return;
            }
            case 4: {
                ((MarsView) param).notifyPageVisibleListener();
                return;
            }
            case 5: {
                WeatherIndexPresenter presenter = (WeatherIndexPresenter) param;
                presenter.binding.weatherMainRecycler.setVisibility(View.VISIBLE);
                return;
            }
            case 6: {
                // writes the marked values once and clears the mark
                MetadataRecorder.PendingValues pending = (MetadataRecorder.PendingValues) param;
                // The pending task reference is cleared before the lock is taken, so the slot is
                // empty again while this run copies the values.
                AtomicReference<Runnable> pendingTask = pending.pendingTask;
                Map map = null;
                pendingTask.set(null);
                // Holding the pending lock makes the mark check, the copy and the unmark a single
                // step, and the inner lock on the ValueMap guards its map during the copy.
                synchronized (pending) {
                    if (pending.values.isMarked()) {
                        ValueMap reference = pending.values.getReference();
                        synchronized (reference) {
                            // The copy is a HashMap snapshot wrapped as read-only, so later edits
                            // to the live map cannot change what the store receives.
                            map = Collections.unmodifiableMap(new HashMap<>(reference.map));
                        }
                        AtomicMarkableReference<ValueMap> values = pending.values;
                        // Only the mark is cleared and the same ValueMap stays referenced, so a
                        // run with no new mark writes nothing.
                        values.set(values.getReference(), false);
                    }
                }
                // The write happens after both locks are released, so the store call runs without
                // holding either of them.
                if (map != null) {
                    MetadataRecorder recorder = pending.owner;
                    recorder.store.writeValues(recorder.id, map, pending.internal);
                }
                return;
            }
            default: {
                // With a core size of 0, a maximum of one thread and a keep-alive of zero, the
                // worker thread ends once the queue is empty, and every run builds a new executor.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(
                        0,
                        1,
                        0,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>());
                // Here param must be a Context, which DelayedTask kind 6 receives.
                executor.execute(new DelayedTask(6, (Context) param));
            }
        }
    }
}
