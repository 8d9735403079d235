/*
 * Runs one deferred action picked by type, casting input and function to what that action needs:
 * type 0 passes a Typeface to a FontLoader.Callback, type 1 completes a ConstraintTrackingWorker's
 * future, and every other type calls jobFinished on a JobInfoSchedulerService with rescheduling
 * turned off.
 */
package app.dispatch

import android.app.job.JobParameters
import android.graphics.Typeface

import androidx.work.impl.workers.ConstraintTrackingWorker

import app.concurrent.PendingFuture
import app.workers.WorkerTag

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

class DeferredTask(
    @JvmField val input: Any?,
    @JvmField val type: Int,
    @JvmField val function: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> (input as FontLoader.Callback).onTypefaceRetrieved(function as Typeface?)
            1 -> {
                val worker = input as ConstraintTrackingWorker
                val value = function as PendingFuture
                synchronized(worker.H) {
                    if (worker.I) {
                        val future = worker.future
                        val tag: String = WorkerTag.TAG
                        future.set(androidx.work.c_2.a_2.b_2())
                    } else {
                        worker.future.setFuture(value)
                    }
                }
            }
            else -> {
                val jobId = JobInfoSchedulerService.C
                (input as JobInfoSchedulerService).jobFinished(function as JobParameters?, false)
            }
        }
    }
}
