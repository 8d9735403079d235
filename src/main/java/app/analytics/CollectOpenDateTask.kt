/*
 * Logs a Firebase event once when the app is opened 2, 3 or 7 days after the first recorded open.
 * The first call stores the current time as the first open. Each call then compares the first
 * open's yyyyMMdd day with the day N×24h before now.
 */
package app.analytics

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 收集：首次打开应用后，再次连续打开的日期
 */
suspend fun collectOpenDate(context: Context) {
    val sp = context.getSharedPreferences("music_share_date", Context.MODE_PRIVATE)
    var firstOpenTimeMillis = sp.getLong("Collect.fstOpenTime", 0L)
    if (firstOpenTimeMillis == 0L) {
        firstOpenTimeMillis = System.currentTimeMillis()
        sp.edit { putLong("Collect.fstOpenTime", firstOpenTimeMillis) }
    }

    val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
    val firstDay = sdf.format(Date(firstOpenTimeMillis))
    val nowTimeMillis = System.currentTimeMillis()
    val eventName = when (firstDay) {
        // Example: first open on day D and now on day D+2 at any hour. Subtracting 48h lands on
        // day D, so the event is `OpenDay2`.
        sdf.format(Date(nowTimeMillis - 1000 * 60 * 60 * 24 * 2)) -> "OpenDay2"
        sdf.format(Date(nowTimeMillis - 1000 * 60 * 60 * 24 * 3)) -> "OpenDay3"
        sdf.format(Date(nowTimeMillis - 1000 * 60 * 60 * 24 * 7)) -> "OpenDay7"
        else -> null
    }
    // The flag key includes the event name, so each of the three events is logged at most once.
    if (eventName != null && !sp.getBoolean("Collect.collectOpenDay.$eventName", false)) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
        sp.edit { putBoolean("Collect.collectOpenDay.$eventName", true) }
    }
    Log.e("CollectOpenInit", "collectOpenDate: eventName=$eventName")
}
