/*
 * Acts as a shared LifecycleOwner whose registry H is moved by counting resumed activities in D,
 * while E marks that ON_RESUME has not yet been sent.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler
import tasks.DelayedPauseRunnable

class z_2 : LifecycleOwner {

    @JvmField
    var C = 0

    @JvmField
    var D = 0

    @JvmField
    var G: Handler? = null

    @JvmField
    var E = true

    @JvmField
    var F = true

    @JvmField
    val H = LifecycleRegistry(this)

    @JvmField
    val I = DelayedPauseRunnable(3, this)

    @JvmField
    val J = object {}

    // The first resumed activity either dispatches ON_RESUME or cancels the pending pause.
    fun a() {
        // Only the step from 0 to 1 acts; later resumes just raise the count.
        D++
        if (D == 1) {
            if (E) {
                H.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                E = false
            } else {
                // G must be set before D reaches 1 again after the first resume.
                G!!.removeCallbacks(I)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = H

    companion object {
        @JvmField
        val K = z_2()
    }

    object a_2 {
        @JvmStatic
        fun a(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }
}
