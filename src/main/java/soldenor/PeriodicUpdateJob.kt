package soldenor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import app.updates.WeatherRepository
import java.util.Calendar

/**
 * Waits until ten seconds past the next full hour, then checks alerts for every
 * location whose flag 8 is clear; repeats forever.
 */
internal suspend fun CoroutineScope.runPeriodicUpdate() {
    while (true) {
        val cal = Calendar.getInstance()
        val currentHour = cal.get(Calendar.HOUR_OF_DAY)
        val cal2 = Calendar.getInstance()
        // At hour 23 the value 24 rolls to midnight of the next day, since Calendar is lenient by
        // default.
        cal2.set(Calendar.HOUR_OF_DAY, currentHour + 1)
        cal2.set(Calendar.MINUTE, 0)
        cal2.set(Calendar.SECOND, 0)
        cal2.set(Calendar.MILLISECOND, 0)
        val delayTime = cal2.getTimeInMillis() - System.currentTimeMillis()

        val minutes = delayTime / 60000.0f
        SoldeNorHelper.logInfo("startPeriodicDataUpdate delayTime = $minutes")

        // At 14:37:20 this waits 22m40s plus 10s, landing at 15:00:10.
        delay(delayTime + 10000)

        val allStates = WeatherRepository.getAll()
        for (state in allStates) {
            if (state.getUpdateFlags(8) == 0) {
                SoldeNorHelper.checkAlertsSuspend(this, state)
            }
        }
    }
}

/**
 * The job that the application launches once on the helper's scope: it runs runPeriodicUpdate.
 * The arguments are those of the coroutine launch that starts it.
 */
class PeriodicUpdateJob(arity: Int, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.runPeriodicUpdate()
}
