package tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.z_2

/**
 * The pause that the process lifecycle owner posts when its last activity pauses; kind 3 is the
 * only kind. When it runs with no activity resumed, it dispatches ON_PAUSE, and then ON_STOP when
 * no activity is started either. An activity resumed in between cancels it.
 */
class DelayedPauseRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        val owner = target as z_2
        if (owner.D == 0) {
            owner.E = true
            owner.H.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (owner.C == 0 && owner.E) {
            owner.H.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            owner.F = true
        }
    }
}
