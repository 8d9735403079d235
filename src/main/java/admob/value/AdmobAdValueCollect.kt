/*
 * Turns ad revenue and app opens into Firebase Analytics events and running totals kept in
 * SharedPreferences. A binder such as BannerPaidEventBinder attaches a LocalPaidEventListener to
 * an ad. Each paid event is logged on the IO dispatcher, and USD amounts in micros are added to
 * several preference counters under this object's monitor. reportAccumulatedRevenue later reads
 * the all-time counter those listeners fill. context must be assigned before prefs or any Firebase
 * call is used, and lifecycleCallbacks counts activities only once registered with an Application.
 */
package admob.value

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Silences the lint warning raised by keeping a Context in this object's field.
 */
@SuppressLint("StaticFieldLeak")
object AdmobAdValueCollect {
  /**
   * Reading this before assignment, directly or through prefs, throws
   * UninitializedPropertyAccessException.
   */
  lateinit var context: Context
  var activityCount = 0
  /**
   * Built on first access through SharedPrefsProvider, so it uses whatever context holds at that
   * moment; lazy's default mode lets only one thread run the initializer.
   */
  val prefs: SharedPreferences by lazy(SharedPrefsProvider())
  /**
   * The SupervisorJob keeps one failed coroutine from cancelling the scope's others; each launch
   * here picks Dispatchers.IO explicitly.
   */
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
  /**
   * An ad unit name in this set makes onPaidEvent return before logging anything.
   */
  val reportedAdUnits = mutableSetOf<String>()
  val lifecycleCallbacks =
    object : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // activityCount rises on create and falls on destroy, so the app-open count runs when the
        // first activity is created, and again once all activities are destroyed and a new one
        // starts.
        if (activityCount == 0) {
          scope.launch(Dispatchers.IO) {
            AppOpenCountLambda()()
          }
        }
        activityCount++
      }

      override fun onActivityStarted(activity: Activity) {}

      override fun onActivityResumed(activity: Activity) {}

      override fun onActivityPaused(activity: Activity) {}

      override fun onActivityStopped(activity: Activity) {}

      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

      override fun onActivityDestroyed(activity: Activity) {
        activityCount--
      }
    }

  // Counts one app open (the body of AppOpenCountLambda); a resumed call passes 0 for the number,
  // which is not read.
  @JvmStatic
  suspend fun collectAppOpen(number: Int) {
    AppOpenCountLambda()()
  }

  // After 30 seconds, logs whether the stored all-time USD revenue (in micros) is above 0.10 and 0.50.
  suspend fun reportAccumulatedRevenue(number: Int) {
    delay(30.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
    // this is the AdmobAdValueCollect object, the same monitor the listener's counter blocks lock,
    // so this read never lands in the middle of their read-add-write steps.
    synchronized(this) {
      val accumulatedRevenue = prefs.getLong("Ads_Revenue_All", 0)
      if (accumulatedRevenue > 100000) {
        val bundle = Bundle()
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        // number becomes part of the event name, so number 3 logs Ads_Revenue_OpenTime3_above010;
        // a stored 600000 micros logs both events with value 0.6.
        FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_OpenTime" + number + "_above010", bundle)
      }
      if (accumulatedRevenue > 500000) {
        val bundle = Bundle()
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_OpenTime" + number + "_above050", bundle)
      }
    }
  }

  // Logs every paid impression and adds USD revenue (in micros) to counters that log an event and reset at their threshold.
  class LocalPaidEventListener(
    val context: Context,
    val adFormat: String?,
    val adUnitName: String?,
    val responseInfoGetter: () -> ResponseInfo?,
  ) : OnPaidEventListener {
    /**
     * After the reportedAdUnits check, all work moves to an IO coroutine, so the events are logged
     * after this method returns.
     */
    override fun onPaidEvent(adValue: AdValue) {
      if (adUnitName in reportedAdUnits) {
        return
      }
      scope.launch(Dispatchers.IO) {
        val micros = adValue.valueMicros
        val currencyCode: String = adValue.currencyCode as String
        Log.d("AdmobAdValueCollect", "onPaidEvent: ${currencyCode}${micros / 1000000.0}")
        val bundle = Bundle()
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, micros / 1000000.0)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode)
        // Maps precision type codes 0 to 3 to their names; any other code is sent as Invalid.
        bundle.putString("precisionType", adValue.precisionType.let { if (it == 0) "UNKNOWN" else if (it == 1) "ESTIMATED" else if (it == 2) "PUBLISHER_PROVIDED" else if (it == 3) "PRECISE" else "Invalid" })
        // The getter runs once per paid event inside the coroutine, so it reflects the ad's
        // response info at that moment.
        val responseInfo = responseInfoGetter()
        // A RemoteException from responseId leaves transaction_id null instead of dropping the
        // event.
        val transactionId = try {
          responseInfo?.responseId
        } catch (e: RemoteException) {
          Log.w("AdmobAdValueCollect", "Could not forward getResponseId to ResponseInfo.", e)
          null
        }
        bundle.putString("transaction_id", transactionId)
        bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, responseInfo?.loadedAdapterResponseInfo?.adSourceName)
        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat)
        bundle.putString("ad_unit_name", adUnitName)
        // This impression event is logged for every currency; only USD amounts reach the counters
        // below.
        FirebaseAnalytics.getInstance(context).logEvent("Ad_Impression_Revenue", bundle)
        // Each counter is read, added to and written under the object's monitor, so two concurrent
        // paid events never both read the same old total; apply() updates the in-memory value at
        // once, so the next getLong sees it. At the threshold the key resets to 0 and the whole
        // sum is logged: a stored 8000 plus 3000 gives 11000, which logs 0.011 USD and stores 0,
        // with nothing carried over.
        synchronized(AdmobAdValueCollect) {
          if (currencyCode == "USD") {
            val accumulatedRevenue = prefs.getLong("totalRevenueMicros", 0) + micros
            if (accumulatedRevenue < 10000) {
              prefs.edit().putLong("totalRevenueMicros", accumulatedRevenue).apply()
            } else {
              prefs.edit().putLong("totalRevenueMicros", 0).apply()
              val logBundle = Bundle()
              logBundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
              logBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
              FirebaseAnalytics.getInstance(context).logEvent("Total_Ads_Revenue_001", logBundle)
            }
          }
        }
        // Never resets; this all-time total is what reportAccumulatedRevenue reads.
        synchronized(AdmobAdValueCollect) {
          if (currencyCode == "USD") {
            val accumulatedRevenue = prefs.getLong("Ads_Revenue_All", 0) + micros
            prefs.edit().putLong("Ads_Revenue_All", accumulatedRevenue).apply()
          }
        }
        // The Per counters repeat the totalRevenueMicros pattern with thresholds of 10000, 20000,
        // 30000, 50000, 100000 and 500000 micros, that is 0.01 to 0.50 USD.
        synchronized(AdmobAdValueCollect) {
          if (currencyCode == "USD") {
            val accumulatedRevenue = prefs.getLong("Ads_Revenue_Per001", 0) + micros
            if (accumulatedRevenue < 10000) {
              prefs.edit().putLong("Ads_Revenue_Per001", accumulatedRevenue).apply()
            } else {
              prefs.edit().putLong("Ads_Revenue_Per001", 0).apply()
              val logBundle = Bundle()
              logBundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
              logBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
              FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_Per001", logBundle)
            }
          }
        }
        synchronized(AdmobAdValueCollect) {
          if (currencyCode == "USD") {
            // A stored 15000 plus a 6000 micro impression gives 21000, which reaches 20000, so
            // Ads_Revenue_Per002 logs 0.021 and the key resets to 0.
            val accumulatedRevenue = prefs.getLong("Ads_Revenue_Per002", 0) + micros
            if (accumulatedRevenue < 20000) {
              prefs.edit().putLong("Ads_Revenue_Per002", accumulatedRevenue).apply()
            } else {
              prefs.edit().putLong("Ads_Revenue_Per002", 0).apply()
              val logBundle = Bundle()
              logBundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
              logBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
              FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_Per002", logBundle)
            }
          }
        }
        synchronized(AdmobAdValueCollect) {
          if (currencyCode == "USD") {
            val accumulatedRevenue = prefs.getLong("Ads_Revenue_Per003", 0) + micros
            if (accumulatedRevenue < 30000) {
              prefs.edit().putLong("Ads_Revenue_Per003", accumulatedRevenue).apply()
            } else {
              prefs.edit().putLong("Ads_Revenue_Per003", 0).apply()
              val logBundle = Bundle()
              logBundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
              logBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
              FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_Per003", logBundle)
            }
          }
        }
        synchronized(AdmobAdValueCollect) {
          if (currencyCode == "USD") {
            val accumulatedRevenue = prefs.getLong("Ads_Revenue_Per005", 0) + micros
            if (accumulatedRevenue < 50000) {
              prefs.edit().putLong("Ads_Revenue_Per005", accumulatedRevenue).apply()
            } else {
              prefs.edit().putLong("Ads_Revenue_Per005", 0).apply()
              val logBundle = Bundle()
              logBundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
              logBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
              FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_Per005", logBundle)
            }
          }
        }
        synchronized(AdmobAdValueCollect) {
          if (currencyCode == "USD") {
            val accumulatedRevenue = prefs.getLong("Ads_Revenue_Per010", 0) + micros
            if (accumulatedRevenue < 100000) {
              prefs.edit().putLong("Ads_Revenue_Per010", accumulatedRevenue).apply()
            } else {
              prefs.edit().putLong("Ads_Revenue_Per010", 0).apply()
              val logBundle = Bundle()
              logBundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
              logBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
              FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_Per010", logBundle)
            }
          }
        }
        // At 10000 micros per impression, this largest bucket needs 50 USD impressions to reach
        // 500000 and log once.
        synchronized(AdmobAdValueCollect) {
          if (currencyCode == "USD") {
            val accumulatedRevenue = prefs.getLong("Ads_Revenue_Per050", 0) + micros
            if (accumulatedRevenue < 500000) {
              prefs.edit().putLong("Ads_Revenue_Per050", accumulatedRevenue).apply()
            } else {
              prefs.edit().putLong("Ads_Revenue_Per050", 0).apply()
              val logBundle = Bundle()
              logBundle.putDouble(FirebaseAnalytics.Param.VALUE, accumulatedRevenue / 1000000.0)
              logBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
              FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_Per050", logBundle)
            }
          }
        }
      }
    }
  }
}
