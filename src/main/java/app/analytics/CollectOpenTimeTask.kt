/*
 * Counts app opens in shared preferences and logs a Firebase event on the 3rd, 5th, 10th and 20th
 * open. The new count is saved on every call.
 */
package app.analytics

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 收集：应用打开次数
 */
suspend fun collectOpenTime(context: Context) {
    val sp = context.getSharedPreferences("music_share_date", Context.MODE_PRIVATE)
    // The stored value is the count before this open, so the first call gives 1.
    val openTimes = sp.getInt("Collect.openTime", 0) + 1
    val eventName: String? = when (openTimes) {
        3 -> "OpenTime3"
        5 -> "OpenTime5"
        10 -> "OpenTime10"
        20 -> "OpenTime20"
        else -> null
    }
    if (eventName != null) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
    }
    sp.edit { putInt("Collect.openTime", openTimes) }
    Log.e("CollectOpenInit", "collectOpenTime: $openTimes")
}
