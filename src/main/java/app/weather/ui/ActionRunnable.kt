/*
 * Runs one of several unrelated deferred actions, chosen by the integer kind. The branch casts
 * target to the type it expects, so a kind paired with the wrong target fails with
 * ClassCastException only when run() executes. The actions are: pooling an inflated hourly detail
 * row, posting an alert after a successful location fix, rescheduling temperature work, syncing
 * the notification bar with its setting, revealing the radar page, moving app locales to the
 * framework, re-laying out a view, sharing a screenshot, gating an ad, and flagging stored weather
 * data. Nothing is kept between runs; each branch acts on its target or on singletons.
 */
package app.weather.ui

import android.app.Activity
import android.app.ActivityManager
import android.app.LocaleManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.util.Log
import android.view.View
import androidx.core.app.AppLocalesStorageHelper
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkManagerImpl
import model.LocationInfo
import prefs.AppPreferences
import app.radar.dialog.LoadingDialog
import app.task.AlertPushTask
import app.updates.WeatherData
import app.updates.WeatherRepository
import app.util2.AppConfig
import app.util2.ViewUtils
import app.weather.forecast2.HourlyDetailFragment
import app.weather.notify.NotifyManager
import app.weather.notify.WeatherWorkScheduler
import app.weather.widget.WidgetController
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase
import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase
import com.fenvaro.weather.databinding.ActivityWeatherShareBinding
import com.fenvaro.weather.ui.share.ActivityWeatherShare
import weather.holder.RadarHolder
import java.util.Collections
import java.util.Objects

/**
 * kind picks the branch and target must match it: 0 HourlyForecastAdapter, 1 ActivityLocationBase,
 * 2 ActivitySettingWindowBase, 3 ActivityWeatherSettingsBase, 4 RadarHolder.OutsideButtonListener,
 * 5 Context, 6 View, 7 ActivityWeatherShare, 8 AdsHelper, and any other kind expects WeatherData.
 */
class ActionRunnable(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as HourlyForecastAdapter).inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2, null, false).also {
                    HourlyDetailFragment.recycledItems.add(
                        it
                    )
                }
            }
            1 -> {
                (target as ActivityLocationBase<*>).run {
                    actionStart(ActivityLocationBase.LOCATION_SUCCESS)

                    // The no-argument Handler binds to the calling thread's Looper, so this must
                    // run on a thread that has one. AlertPushTask then runs there 500 ms after
                    // actionStart(LOCATION_SUCCESS).
                    Handler().postDelayed(AlertPushTask(this, 1), 500)
                }
            }
            2 -> {
                (target as ActivitySettingWindowBase<*>).also { s ->
                    s.applicationContext?.run {
                        // When temperature checks are disabled this branch does nothing.
                        if (AppPreferences.isTemperatureEnabled()) {
                            val request = WeatherWorkScheduler.scheduleTemperatureCheck(true)
                            // Unique work named tag_temperature with REPLACE cancels any pending
                            // or running request under that name and puts this one in its place,
                            // so repeated runs leave a single request.
                            WorkManagerImpl.getInstance(this).enqueueUniqueWork(
                                "tag_temperature",
                                ExistingWorkPolicy.REPLACE,
                                Collections.singletonList(request)
                            )
                        }
                    }
                }
            }
            3 -> {
                (target as ActivityWeatherSettingsBase<*>).also { weatherSettings ->
                    if (AppConfig.isNotificationOn()) {
                        // Runs after a settings change, so the main bar is started or its
                        // notifications cancelled to match the current notification switch.
                        NotifyManager.startPeriodicMainBar(weatherSettings.applicationContext)
                    } else NotifyManager.cancelNotifications(weatherSettings.applicationContext)
                }
            }
            4 -> {
                (target as RadarHolder.OutsideButtonListener).holder.apply {
                    pageReady = true
                    (binding as BaseLayoutHolderMainRadarBinding).radarPb.visibility = View.GONE
                    (binding as BaseLayoutHolderMainRadarBinding).radarPb.visibility = View.GONE
                    (binding as BaseLayoutHolderMainRadarBinding).webViewParent.visibility = View.VISIBLE
                }
            }
            5 -> {
                // Hands the locales stored by AppCompat over to the framework LocaleManager once
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val context = target as Context
                    val key = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED. The enabled holder component works as
                    // a done marker, so this block runs until the component has been enabled once.
                    if (context.packageManager.getComponentEnabledSetting(key) != 1) {
                        val localeManager = context.getSystemService(LocaleManager::class.java)
                        // Stored locales are copied only when the framework holds none, so locales
                        // already set through the system are kept.
                        if (localeManager != null && localeManager.applicationLocales.isEmpty) {
                            val storedLocales = AppLocalesStorageHelper.readLocales(context)
                            localeManager.applicationLocales = LocaleList.forLanguageTags(storedLocales)
                        }
                        // Flag 1 is DONT_KILL_APP. The marker is enabled even when the
                        // LocaleManager is null or locales already exist, so later runs skip the
                        // block either way.
                        context.packageManager.setComponentEnabledSetting(key, 1, 1)
                    }
                }
            }
            6 -> {
                // The time picker's dial lays its numbers out again.
                (target as View).requestLayout()
            }
            7 -> {
                (target as ActivityWeatherShare).run {
                    // Any exception during capture, caching or sharing is printed and swallowed,
                    // and the dialog dismissal and title reveal after it are then skipped.
                    try {
                        // The start time feeds the duration written to the debug log below.
                        val currentTimeMillis = System.currentTimeMillis()
                        (viewBinding as ActivityWeatherShareBinding).also { binding ->
                            // 1.get bitmap
                            val bitmap = ViewUtils.captureView(binding.scrollView)
                            // 2.cache bitmap
                            val capture = ViewUtils.saveBitmapToCache(
                                this, "KU_SHARE_IMAGE_img.png",
                                bitmap
                            )
                            // 3.share cache bitmap
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.type = "image/*"
                            shareIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=$packageName"
                            )
                            shareIntent.putExtra(Intent.EXTRA_STREAM, capture)
                            // The send intent is wrapped in a chooser titled from
                            // share_chooser_title, and 136 is the request code that comes back in
                            // onActivityResult.
                            startActivityForResult(
                                Intent.createChooser(
                                    shareIntent,
                                    resources.getString(R.string.share_chooser_title)
                                ),
                                136
                            )
                            Log.d("Test ScreenShot : ", "" + (System.currentTimeMillis() - currentTimeMillis))
                            LoadingDialog.dismissCurrent()
                            // The title view is made visible once the chooser has been launched
                            // and the loading dialog dismissed.
                            binding.layoutTitleView.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Each check below that fails ends the branch without an ad. A pending reload starts
            // before the skip check, so it still happens on a skipped turn.
            8 -> {
                (target as AdsHelper).also { helper ->
                    if (!helper.canShowAd()) return@also
                    if (!helper.adsEnabled) return@also
                    if (helper.pendingReload) AdsHelper.reloadAd(helper)
                    // skipOnce suppresses exactly one show; it is cleared here so the next run can
                    // go on.
                    if (helper.skipOnce) {
                        helper.skipOnce = false
                        return@also
                    }
                    // When the reference or the activity it holds is null, there is nothing to
                    // show over.
                    val ref = helper.activityRef ?: return@also
                    val currentActivity = ref.get() ?: return@also
                    // No ad over activities of the excluded classes
                    var isSpecialActivity = false
                    // Matching uses isInstance, so subclasses of a listed class are excluded too.
                    val iterator: Iterator<*> = helper.activityClasses.iterator()
                    while (iterator.hasNext()) {
                        val aClass = iterator.next() as Class<*>
                        if (aClass.isInstance(currentActivity)) {
                            isSpecialActivity = true
                            break
                        }
                    }
                    if (isSpecialActivity) return@also
                    val currentActivityClass: Class<out Activity> = currentActivity.javaClass
                    var isTopActivity = false
                    try {
                        // An empty task list at index 0, a null topActivity hitting !!, or a
                        // failed cast is printed here and leaves isTopActivity false, so no ad is
                        // shown.
                        val activityManager = currentActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val topActivity = activityManager.getRunningTasks(1)[0].topActivity!!
                        // Only class names are compared: the ad shows when an activity of the same
                        // class sits at the top of the most recent task, whether or not it is this
                        // instance.
                        isTopActivity = topActivity.className == currentActivityClass.name
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (isTopActivity) AdsHelper.showAd(helper, currentActivity)
                }
            }

            else -> {
                val listener = WidgetController.updateListener
                val locationId = ((target as WeatherData).location as LocationInfo).id
                // Throws NullPointerException when no widget update listener is set, before any
                // stored city is touched.
                Objects.requireNonNull(listener)
                // When the city is no longer stored, nothing is marked.
                WeatherRepository.getWeatherData(locationId)?.also {
                    // The flag is set on the stored record fetched by id, not on the target passed
                    // in; the target only supplies the location id.
                    it.setFlag(8, true)
                }
            }
        }
    }
}
