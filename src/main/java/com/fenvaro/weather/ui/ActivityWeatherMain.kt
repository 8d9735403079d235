/*
 * Hosts the weather app's main screen: it swaps five tab fragments inside one container, drives
 * rain and snow background effects, positions the radar layout and handles review, consent, ad and
 * exit prompts. Per-launch state lives in static fields of ReviewLauncher and AdsLauncher;
 * initView fills them behind guard flags, and onDestroy resets those flags so the next creation
 * runs the setup again. switchFragment and applySystemBars must agree on currentFragmentId,
 * because the shadow alpha and status-bar visibility are chosen from it. Background effects are
 * paused in onPause, restored in onStart and torn down in onDestroy, all through
 * backgroundEffects.
 */
package com.fenvaro.weather.ui

import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.weather.background.WeatherBackgroundController
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.base.ui.BaseActivity
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding
import com.fenvaro.weather.ui.activity.ActivityWeatherManage
import com.fenvaro.weather.view.anim.RainEffect
import com.google.android.gms.internal.ads.ne
import app.util2.SettingsProvider
import config.WeatherConfig
import app.util2.AppConfig
import app.util.AppUtils
import app.weather.ListUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import consentbuilder.JsBuilder
import consentfactory.ConsentConfigFactory
import consentflow.ConsentResultCallback
import app.daily.DailyFragment
import app.errors.InvalidInputException
import listeners.ActivityListeners
import listeners.LaunchListener
import app.ui.swatch.CardHelper
import app.weather3.WeatherIndexFragment
import app.weather.hourly.HourlyWeatherFragment
import kotlin.jvm.internal.Ref
import app.ads.bridge.AdsLauncher
import layer.WeatherLayerFragment
import model.LocationInfo
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.widget.dialog.ExitDialog
import net.fenvaro.android.xmlparser.widget.dialog.RateDialogFragment
import app.weather.notify.NotifyManager
import app.ui2.WeatherActivityObserver
import panel.EarthquakeDetailsPanel
import prefs.AppPreferences
import promo.PromoBackup
import app.main.GiftItem
import promotion.AppInfoListener
import promotion.MainCallback
import promotion.PromoCallback
import app.main.ReviewLauncher
import app.main.IdleAdLoader
import app.main.WeatherCallbacks
import radar.RadarLayoutController
import app.globals.AppGlobals
import settings.WeatherSettingsFragment
import events.StyleEvents
import store.StoreProvider
import app.aqi.ui.ActionRunner
import app.weather.WeatherDataUtils
import app.updates.WeatherRepository
import app.web.WebViewFactory
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale
import java.util.Random

class ActivityWeatherMain : BaseActivity<ActivityWeatherMainBinding>(), AppInfoListener {
    /**
     * Last shadow alpha requested through changeBackgroundShadowAlpha; applySystemBars reapplies
     * it whenever the home or layer tab becomes current.
     */
    var shadowAlpha: Float = 0.0f
    /**
     * Keyed by navigation item id and filled once in initView; switchFragment looks up both the
     * outgoing and incoming fragment here.
     */
    var fragments: HashMap<Int?, Fragment?>? = null
    /**
     * Starts at -1, which matches no navigation id, so the first switchFragment call hides nothing
     * and never returns early.
     */
    var currentFragmentId: Int = -1
    var savedLatitude: Double = 0.0
    var savedLongitude: Double = 0.0
    /**
     * Keeps the notification prompt in initView from running more than once for this activity
     * instance.
     */
    var permissionRequested: Boolean = false

    var backgroundEffects: WeatherBackgroundController? = null
    var radarHelper: RadarLayoutController? = null

    // region 核心初始化逻辑

    override fun initView() {
        // Pairs with the unregister call at the end of onDestroy; the listener is a property
        // initializer, so it already exists when this runs.
        ActivityListeners.register(this.fragmentEventListener)
        // The guard is cleared in onDestroy, so this setup and the showed-count increment run once
        // per activity creation, not once per process.
        if (!ReviewLauncher.initialized) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            ReviewLauncher.prefs = prefs
            ReviewLauncher.startMode = 2
            // Adds one to the stored count on each pass through this block.
            prefs.edit().putLong("rate_dialog_showed_count", ReviewLauncher.prefs!!.getLong("rate_dialog_showed_count", 0L) + 1L)
                .apply()

            // Store-related paths are set only when this package is installed; initialized is
            // still set afterwards either way.
            if (PackageUtils.isInstalled(this, "com.android.vending")) {
                // 读取资源文件并转成 List
                val storeCountries: List<String> = ArrayList(listOf(*this.resources.getStringArray(R.array.play_store_country)))
                // 获取用户所在地区
                val country: String = Locale.getDefault().country
                val countryCode: String

                // Matching goes in order: the lowercase country code in new_package_names_key wins
                // first, then the uppercase code in play_store_country gives "eu", otherwise the
                // code is empty.
                if (ArrayList(listOf(*this.resources.getStringArray(R.array.new_package_names_key)))
                        .contains(country.lowercase(Locale.getDefault()))) {
                    countryCode = country.lowercase(Locale.getDefault())
                }
                // 判断是否属于欧盟国家 (将国家代码转为大写进行比对)
                else if (storeCountries.contains(country.uppercase(Locale.getDefault()))) {
                    countryCode = "eu"
                } else {
                    countryCode = ""
                }
                ReviewLauncher.countryCode = countryCode

                // Worked path: if the country matches only play_store_country, countryCode becomes
                // "eu", then "/eu", and toolAppListPath becomes "V3/eu/ToolAppList.xml"; with no
                // match it stays "V3/ToolAppList.xml".
                if (!TextUtils.isEmpty(ReviewLauncher.countryCode)) {
                    ReviewLauncher.countryCode = "/" + ReviewLauncher.countryCode
                    ReviewLauncher.toolAppListPath = "V3" + ReviewLauncher.countryCode + "/ToolAppList.xml"
                } else {
                    ReviewLauncher.countryCode = ""
                    ReviewLauncher.toolAppListPath = "V3/ToolAppList.xml"
                }
                ReviewLauncher.iconDirPath = this.filesDir.toString() + "/icon/"
                ReviewLauncher.flashDirPath = this.filesDir.toString() + "/flashimg/"

                // Both directories are created up front so later writes into iconDirPath and
                // flashDirPath have a place to go.
                val iconDir = File(ReviewLauncher.iconDirPath)
                if (!iconDir.exists()) {
                    iconDir.mkdirs()
                }

                val flashDir = File(ReviewLauncher.flashDirPath)
                if (!flashDir.exists()) {
                    flashDir.mkdirs()
                }
                ReviewLauncher.startDialogTimes = prefs.getInt("start_dialog_times", 0)
                ReviewLauncher.playIconIndex = prefs.getInt("PLAY_ICON_INDEX", 0)
                // Loaded here and written back as this value plus one in onDestroy.
                ReviewLauncher.exitDialogShowedCount = prefs.getInt("exit_dialog_showed_count", 0)
            }
            ReviewLauncher.initialized = true
        }

        // The flag is set before the work, so the update check, the delayed ActionRunner and
        // ReviewLauncher.init happen once until onDestroy clears updateChecked.
        if (!ReviewLauncher.updateChecked) {
            ReviewLauncher.updateChecked = true
            ReviewLauncher.updateManager = UpdateManager()
            ReviewLauncher.updateManager!!.checkForUpdate(this)
            val handler: Handler = Handler(Looper.getMainLooper())
            // Runs 300 ms later on the main looper, after this method has returned.
            handler.postDelayed(ActionRunner(1, this), 300)
            ReviewLauncher.init(this, this.application, this.filesDir.path)
        }

        val app = ApplicationWeatherBase.getInstance()
        val purchased = AppConfig.isPurchased()
        // Prefs may still be null when the Play Store block above was skipped on an earlier pass,
        // so they are loaded here before the purchase flag is written.
        if (ReviewLauncher.prefs == null) {
            ReviewLauncher.prefs = PreferenceManager.getDefaultSharedPreferences(app)
        }
        ReviewLauncher.prefs!!.edit().putBoolean("is_purchased", purchased).apply()

        if (intent != null) {
            val nextAction = intent.getIntExtra(ActivityLocationBase.ACTION_NEXT, -1)
            // GO_TO_MANAGE or LOCATION_FAILED opens the manage screen on top of this one.
            if (nextAction == ActivityLocationBase.GO_TO_MANAGE || nextAction == ActivityLocationBase.LOCATION_FAILED) {
                ActivityWeatherManage.actionStart(this)
                // Paints the window background while the manage screen is opened over this one.
                window.decorView.setBackgroundResource(com.fenvaro.weather.base.R.drawable.bg_weather)
            }
        }

        this.backgroundEffects = WeatherBackgroundController(WeakReference(this))
        // Stops layout transitions on the container from also animating its parent views.
        viewBinding.container.layoutTransition.setAnimateParentHierarchy(false)
        // 初始化Fragments
        fragments = HashMap<Int?, Fragment?>()
        fragments!![R.id.nav_home] = WeatherIndexFragment()
        fragments!![R.id.nav_layer] = WeatherLayerFragment()
        fragments!![R.id.nav_hourly] = HourlyWeatherFragment()
        fragments!![R.id.nav_daily] = DailyFragment()
        fragments!![R.id.nav_settings] = WeatherSettingsFragment()

        // 设置默认背景和加载首页
        this.radarHelper = RadarLayoutController(WeakReference(this), viewBinding)

        // Publishes the default background before the first tab is shown.
        StyleEvents.liveData.setValue(com.fenvaro.weather.base.R.drawable.bg_weather)
        switchFragment(R.id.nav_home)

        // The container stays as the layout defines it until the first load result whose status is
        // not -1; the observer then removes itself, so later results never change visibility.
        WeatherRepository.loadState.observe(this, object : Observer<WeatherRepository.LoadResult> {
            override fun onChanged(value: WeatherRepository.LoadResult) {
                if (value.status != -1) {
                    viewBinding.container.visibility = View.VISIBLE
                    WeatherRepository.loadState.removeObserver(this)
                }
            }
        })

        try {
            if (WeatherConfig.shouldTrackOpens() && !permissionRequested) {
                // Passes only for stored open counts that are at most 4 and not odd: for example
                // 0, 2 and 4 pass, while 3 and 5 do not.
                if (SettingsProvider.Holder.INSTANCE.getIntPref(AppConfig.application, 0, "KEY_APP_OPEN_TIMES") <= 4
                    && SettingsProvider.Holder.INSTANCE.getIntPref(AppConfig.application, 0, "KEY_APP_OPEN_TIMES") % 2 != 1) {
                    permissionRequested = true
                    if (AppConfig.isNotificationEnabled()) {
                        if (!AppPreferences.hasNotificationPermission()) {
                            // Asks for permission only when notifications are enabled in config
                            // but not yet granted; if already granted, the main-bar notification
                            // is started straight away.
                            requestNotificationPermission(false, 0x1011)
                        } else {
                            AppUtils.setNotificationEnabled(true)
                            NotifyManager.startPeriodicMainBar(this)
                        }
                    } else {
                        AppUtils.setNotificationEnabled(false)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Skipped entirely for purchased users; promoShown limits the consent and ad setup to once
        // until onDestroy resets it.
        if (!AppConfig.isPurchased() && !isDestroyed) {
            val listener = PromoBackup(this)
            if (!ReviewLauncher.promoShown) {
                ReviewLauncher.promoShown = true
                val application = this.application
                val adsHelper = AdsHelper.getInstance(application)
                val callback = PromoCallback(this, listener)
                val storeFlag = Ref.BooleanRef()
                val helperApplication = adsHelper.application
                if (helperApplication is StoreProvider) {
                    // storeFlag stays false unless the application implements StoreProvider and
                    // store() returns 1.
                    storeFlag.element = helperApplication.store() == 1
                }
                // Consent is requested at most once per AdsHelper instance, tracked by its own
                // consentRequested flag.
                if (!adsHelper.consentRequested) {
                    adsHelper.consentRequested = true
                    val consentConfig = ConsentConfigFactory.create(helperApplication)
                    val resultCallback = ConsentResultCallback(storeFlag, adsHelper, this, callback)
                    val builder = JsBuilder()
                    adsHelper.consentManager.requestConsent(this, consentConfig, resultCallback, builder)
                }
                // getAndSet makes initialization happen once even if this point is reached again,
                // and only when consent currently allows ads.
                if (adsHelper.canRequestAds() && !adsHelper.adsInitialized.getAndSet(true)) {
                    adsHelper.initializeAds()
                    callback.onAdsReady()
                }
            }
        }
    }

    override fun initData() {
        viewBinding.navView.setOnItemSelectedListener(MainCallback(this))
        // Observes AppConfig changes for the lifetime of this activity.
        AppConfig.liveData.observe(this, WeatherActivityObserver(this, 1))
        // Re-measures the radar margin whenever the navigation bar moves; see
        // layoutChangeListener.
        viewBinding.navView.addOnLayoutChangeListener(layoutChangeListener)
        // Ads are set up once the main queue first goes idle.
        Looper.myQueue().addIdleHandler(IdleAdLoader(this))
    }

    override fun initWindowInsets() {
        super.initWindowInsets()
        val mainContentLayout = viewBinding.mainContentLayout
        val insetsListener = CardHelper()
        // Main content insets are handled by CardHelper, separately from the navigation view
        // below.
        ViewCompat.setOnApplyWindowInsetsListener(mainContentLayout, insetsListener)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.navView, ne())
    }

    override fun onAppInfoLoaded(list: ArrayList<GiftItem>?): Boolean {
        // Stores the list before counting, since getNewAppCount reads from what was just set.
        ReviewLauncher.setAppList(list)
        try {
            val view = findViewById<TextView>(R.id.app_count_text)!!
            val count = ReviewLauncher.getNewAppCount()
            // Counts above 9 use the large badge at 9 sp and smaller counts the small badge at 11
            // sp; for example 12 gets bg_count_large, 5 gets bg_count_small, and 0 hides the badge
            // layout.
            if (count > 0) {
                findViewById<View>(R.id.app_count_layout)!!.visibility = View.VISIBLE
                if (count > 9) {
                    view.setBackgroundResource(R.drawable.bg_count_large)
                    view.text = "" + count
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f)
                } else {
                    view.setBackgroundResource(R.drawable.bg_count_small)
                    view.text = "" + count
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
                }
                view.visibility = View.VISIBLE
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.count_badge_anim))
            } else {
                findViewById<View>(R.id.app_count_layout)!!.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        return true
    }

    // endregion

    // region 生命周期管理

    override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle means super.onCreate receives no saved state to restore.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The app-open ad is shown only on the first resume with first_open_app still true; the
        // flag is then saved as false.
        if (AppUtils.getBooleanPref(AppConfig.application, "first_open_app", true)
            && WeatherConfig.shouldTrackOpens()) {
            val app = ApplicationWeatherBase.getInstance()
            AdsHelper.getInstance(app).showAppOpenAd(
                this, "",
                true, null
            )
            AppUtils.saveBooleanPref(AppConfig.application, "first_open_app", false)
        }
        // enabled is consumed on the first check, so one trigger allows at most one rate-dialog
        // attempt.
        if (AdsLauncher.enabled) {
            AdsLauncher.enabled = false
            try {
                val prefs = ReviewLauncher.prefs
                // The prompt needs all three: not rated yet (or prefs not loaded), no prompt
                // already in progress, and no rate dialog shown from the back handler.
                if ((prefs == null || !prefs.getBoolean("APP_RATE", false)) && !AdsLauncher.inProgress && !ReviewLauncher.exitDialogShown) {
                    val key = "KEY_LAST_SHOW_TIME"
                    val lastShowTime = AppUtils.getLongPref(this, key)

                    // A stored time of 0 means no timestamp yet, so the first eligible resume only
                    // records the current time and shows nothing.
                    if (lastShowTime == 0L) {
                        AppUtils.saveLongPref(this, key, System.currentTimeMillis())
                        // 初始化时间，不展示弹窗
                    } else {
                        // abs keeps the gap positive even if the clock moved backwards; the
                        // threshold is 1000*60*60*24 = 86,400,000 ms, so a resume 25 hours after
                        // the stored time shows the dialog and stores a new time.
                        val timeDiff = Math.abs(System.currentTimeMillis() - lastShowTime)
                        val twentyFourHours = 1000L * 60 * 60 * 24

                        // 检查是否达到24小时
                        if (timeDiff >= twentyFourHours) {
                            ReviewLauncher.showRateDialog(this)
                            AdsLauncher.inProgress = true
                            AppUtils.saveLongPref(this, key, System.currentTimeMillis())
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (this.backgroundEffects != null) {
            // Snow is paused, its elapsed time is zeroed and then it is resumed; rain is hidden
            // and emptied, and onStart adds its particles back.
            val snowActive = backgroundEffects!!.snowActive
            val viewBinding = backgroundEffects!!.binding
            if (snowActive) {
                viewBinding.backgroundSnow.animator!!.pause()
                viewBinding.backgroundSnow.elapsedTime = 0
                viewBinding.backgroundSnow.animator!!.resume()
            }
            if (this.backgroundEffects!!.rainActive) {
                viewBinding.backgroundRain.visibility = View.GONE
                viewBinding.backgroundRain.clearParticles()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Snow's animator is cancelled only if it exists, and rain's particles are cleared, so no
        // effect is left running after the activity ends.
        if (this.backgroundEffects != null) {
            val snowActive = backgroundEffects!!.snowActive
            val viewBinding = backgroundEffects!!.binding
            if (snowActive) {
                val backgroundSnow = viewBinding.backgroundSnow
                val animator = backgroundSnow.animator
                if (animator != null) {
                    animator.pause()
                    animator.cancel()
                }
            }
            if (this.backgroundEffects!!.rainActive) {
                viewBinding.backgroundRain.clearParticles()
            }
        }
        val app = ApplicationWeatherBase.getInstance()

        ReviewLauncher.active = false
        // Writes the exit count plus one and the current icon index before the in-memory values
        // are reset below.
        ReviewLauncher.prefs?.edit()?.apply {
            putInt("exit_dialog_showed_count", ReviewLauncher.exitDialogShowedCount + 1)
            putInt("PLAY_ICON_INDEX", ReviewLauncher.playIconIndex)
            apply()
        }
        // Clearing these flags lets the next ActivityWeatherMain run the once-per-launch setup in
        // initView and the back-press rate logic again.
        ReviewLauncher.initialized = false
        ReviewLauncher.updateChecked = false
        ReviewLauncher.exitDialogShown = false
        ReviewLauncher.promoShown = false
        ReviewLauncher.cachedListenerA = null
        ReviewLauncher.cachedListenerB = null
        ReviewLauncher.updateManager = null
        ReviewLauncher.exitDialogShowedCount = 0

        // Releases the shared AdsHelper, then drops radar and MSN web views and the WebViewFactory
        // caches, so none of them stay referenced from static state.
        AdsHelper.getInstance(app).release()

        ApplicationWeatherBase.getInstance().removeRadarWebView()
        ApplicationWeatherBase.getInstance().removeMsnWebView()
        WebViewFactory.getInstance()
        WebViewFactory.webViews.clear()
        WebViewFactory.callbacks.clear()
        EarthquakeDetailsPanel.release()
        // 移除监听
        ActivityListeners.unregister(this.fragmentEventListener)
    }

    // endregion

    // region 生命周期管理

    override fun showInlineAd() {}

    override fun onStart() {
        super.onStart()
        // Reverses onPause: snow restarts from zero elapsed time, and rain is shown with a single
        // RainEffect, created once and reused, as its only particle.
        if (this.backgroundEffects != null) {
            val snowActive = this.backgroundEffects!!.snowActive
            val viewBinding = backgroundEffects!!.binding
            if (snowActive) {
                viewBinding.backgroundSnow.elapsedTime = 0
                viewBinding.backgroundSnow.animator!!.resume()
            }
            if (this.backgroundEffects!!.rainActive) {
                viewBinding.backgroundRain.visibility = View.VISIBLE
                if (this.backgroundEffects!!.rainEffect == null) {
                    this.backgroundEffects!!.rainEffect = RainEffect()
                }
                viewBinding.backgroundRain.clearParticles()
                viewBinding.backgroundRain.particles.add(this.backgroundEffects!!.rainEffect)
                // The rain animator is started only while the view is attached to a window.
                if (viewBinding.backgroundRain.isAttachedToWindow) {
                    viewBinding.backgroundRain.animator!!.start()
                }
            }
        }
        // Reapplies status-bar and background-alpha settings for the tab current when the activity
        // returns to view.
        this.applySystemBars(this.currentFragmentId)
    }

    override fun onBackPressed() {
        // In landscape or without network the activity finishes directly, with no dialog.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.finish()
        } else if (!ListUtils.isNetworkAvailable(this.application)) {
            this.finish()
        } else if (!this.isFinishing) {
            val title: String
            val message: String
            if (ReviewLauncher.prefs == null) {
                ReviewLauncher.prefs = PreferenceManager.getDefaultSharedPreferences(this)
            }
            val app = this.application
            // For an AbstractApplication the first rate parameter must be non-null and the second
            // non-empty; otherwise an exception is thrown out of onBackPressed.
            if (app is AbstractApplication) {
                val rateParams = app.rateParams()
                if (rateParams.first != null && !TextUtils.isEmpty(rateParams.second as CharSequence?)) {
                    title = rateParams.first as String
                    message = rateParams.second as String
                } else {
                    throw InvalidInputException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。")
                }
            } else {
                title = ""
                message = ""
            }

            // Users who rated go to finish or the exit dialog with WeatherCallbacks; unrated users
            // may get the rate dialog instead.
            if (ReviewLauncher.prefs!!.getBoolean("APP_RATE", false)) {
                if (ReviewLauncher.isAdFree(this)) {
                    this.finish()
                } else {
                    ExitDialog.show(this, title, WeatherCallbacks(this))
                }
            } else {
                if (ReviewLauncher.isAdFree(this)) {
                    this.finish()
                } else {
                    // nextInt(10) + 1 gives 1 to 10, so result <= 2 gives about a 2 in 10 chance;
                    // exitDialogShown then stops it from repeating until onDestroy clears the
                    // flag.
                    val result = Random(System.currentTimeMillis()).nextInt(10) + 1
                    if (result <= 2 && !ReviewLauncher.exitDialogShown) {
                        ReviewLauncher.exitDialogShown = true
                        RateDialogFragment.show(this.supportFragmentManager, message, title)
                    } else {
                        ExitDialog.show(this, title, MainCallback(this))
                    }
                }
            }
        }
    }

    // endregion

    // region 业务逻辑方法

    fun changeBackgroundShadowAlpha(alpha: Float) {
        // The alpha is always stored, but it is applied at once only on the home or layer tab;
        // other tabs pick it up when applySystemBars runs after switching back.
        this.shadowAlpha = alpha
        if (this.currentFragmentId == R.id.nav_home || this.currentFragmentId == R.id.nav_layer) {
            this.updateBackgroundAlpha(alpha)
        }
    }

    fun selectFragment(@IdRes itemId: Int) {
        // Changes the tab through the navigation view's selected item, so the selection listener
        // set in initData sees the change.
        viewBinding.navView.selectedItemId = itemId
    }

    fun selectPosition(weatherLayer: LocationInfo?) {
        // Stores the location on the radar helper so updateRadarType can rebind the same location
        // later, then binds the radar module to layoutRadar by its id.
        if (this.radarHelper != null && weatherLayer != null) {
            this.radarHelper!!.target = weatherLayer
            AppGlobals.radarModule.bind((this.radarHelper!!.owner as ActivityWeatherMainBinding).layoutRadar, weatherLayer.id)
        }
    }

    fun showBackground(weatherCode: Int) {
        if (this.backgroundEffects != null) {
            // Does nothing until initView has created the controller.
            this.backgroundEffects!!.setWeather(weatherCode)
        }
    }

    fun stopRainOrSnowAnimNow(weatherCode: Int) {
        if (this.backgroundEffects != null) {
            val rainActive = this.backgroundEffects!!.rainActive
            val viewBinding = backgroundEffects!!.binding

            // Rain stops only when it is running, isRainyWeather is false and code % 20 is not 4,
            // 5, 6 or 9; for example 24 % 20 = 4 keeps rain, while 30 % 20 = 10 stops it if it is
            // not rainy.
            if (rainActive && !WeatherDataUtils.isRainyWeather(weatherCode) && weatherCode % 20 != 4 && weatherCode % 20 != 5 && weatherCode % 20 != 6 && weatherCode % 20 != 9) {
                this.backgroundEffects!!.rainActive = false
                viewBinding.backgroundRain.visibility = View.GONE
                viewBinding.backgroundRain.clearParticles()
            }

            // Snow stops for any code whose remainder by 20 is not 11; for example 31 keeps snow
            // and 32 stops it.
            if (this.backgroundEffects!!.snowActive && weatherCode % 20 != 11) {
                this.backgroundEffects!!.snowActive = false
                val animator = viewBinding.backgroundSnow.animator
                if (animator != null) {
                    animator.pause()
                    animator.cancel()
                }
                viewBinding.backgroundSnow.visibility = View.GONE
            }
        }
    }

    fun updateBackgroundAlpha(alpha: Float) {
        // Shadow and mask follow alpha while rain and snow take the complement, so 0.3 makes the
        // shadow 0.3 and the rain 0.7, and 1.0 hides the particles visually.
        viewBinding.backgroundShadow.alpha = alpha
        viewBinding.backgroundMask.alpha = alpha
        viewBinding.backgroundRain.alpha = 1.0f - alpha
        viewBinding.backgroundSnow.alpha = 1.0f - alpha
    }

    fun switchFragment(@IdRes fragmentId: Int) {
        try {
            // Reselecting the current tab is a no-op, which also skips applySystemBars.
            if (this.currentFragmentId == fragmentId) {
                return
            }

            val fm = this.supportFragmentManager
            val transaction = fm.beginTransaction()
            val currentFragment = fragments!![this.currentFragmentId]
            if (currentFragment != null) {
                transaction.hide(currentFragment)
            }

            val targetFragment = fragments!![fragmentId]
            if (targetFragment != null) {
                val targetTag = "Fragment$fragmentId"
                // Adds the fragment only the first time, checked both by tag and by isAdded;
                // pending transactions run first so a fragment that is already being added is
                // found by the tag lookup.
                if (this.supportFragmentManager.findFragmentByTag(targetTag) == null && !targetFragment.isAdded) {
                    this.supportFragmentManager.executePendingTransactions()
                    transaction.add(R.id.container_content, targetFragment, targetTag)
                }
                transaction.show(targetFragment)
                // Committing now, allowing state loss, shows the tab at once even if state was
                // already saved.
                transaction.commitNowAllowingStateLoss()
                this.supportFragmentManager.executePendingTransactions()
            }

            // currentFragmentId is updated only after the transaction succeeds; an exception
            // leaves the old id in place.
            applySystemBars(fragmentId)
            this.currentFragmentId = fragmentId
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateRadarType() {
        if (this.radarHelper != null) {
            // Rebinds the location stored by selectPosition; nothing happens if no location was
            // selected yet.
            val weatherLayer = radarHelper!!.target as LocationInfo?
            if (weatherLayer != null) {
                this.radarHelper!!.target = weatherLayer
                AppGlobals.radarModule.bind((this.radarHelper!!.owner as ActivityWeatherMainBinding).layoutRadar, weatherLayer.id)
            }
        }
    }

    fun applySystemBars(fragmentId: Int) {
        // The layer tab hides the status bar and shows the radar layout over the hidden nav host;
        // every other tab shows the status bar and nav host and hides the radar.
        if (fragmentId == R.id.nav_layer) {
            val controller = WindowInsetsControllerCompat(this.window, this.window.decorView)
            controller.hide(WindowInsetsCompat.Type.statusBars())
            viewBinding.navHostFragmentActivityWeatherMain.visibility = View.INVISIBLE
            viewBinding.layoutRadar.visibility = View.VISIBLE
        } else {
            val controller = WindowInsetsControllerCompat(this.window, this.window.decorView)
            controller.show(WindowInsetsCompat.Type.statusBars())
            viewBinding.container.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            viewBinding.navHostFragmentActivityWeatherMain.visibility = View.VISIBLE
            viewBinding.layoutRadar.visibility = View.GONE
        }
        // Hourly, daily and settings force alpha 1.0, so the shadow and mask are fully opaque and
        // the rain and snow fully transparent; home and layer use the stored shadowAlpha.
        if (fragmentId != R.id.nav_hourly && fragmentId != R.id.nav_daily && fragmentId != R.id.nav_settings) {
            updateBackgroundAlpha(shadowAlpha)
        } else {
            updateBackgroundAlpha(1.0f)
        }
    }

    // endregion

    // region 监听器

    val layoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Runs only when the navigation bar's top edge moved, so layout passes that change
            // nothing else are skipped.
            if (oldTop != top) {

                try {
                    // 获取 layoutRadar 的布局参数
                    val layoutParams = viewBinding.layoutRadar.layoutParams as ConstraintLayout.LayoutParams

                    // 屏幕真实高度
                    var screenHeight = 0
                    // getRealSize gives the full display height including system bars; if the
                    // window service is missing the height stays 0.
                    val wm = this@ActivityWeatherMain.getSystemService(
                        WINDOW_SERVICE
                    ) as WindowManager?
                    val outPoint = Point()
                    if (wm != null) {
                        wm.defaultDisplay.getRealSize(outPoint)
                        screenHeight = outPoint.y
                    }

                    // 设置 bottomMargin 为 bottomBar 的顶部到 layoutRadar 的距离
                    layoutParams.bottomMargin = screenHeight - viewBinding.navView.top

                    // 应用更新后的布局参数
                    viewBinding.layoutRadar.layoutParams = layoutParams
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Registered in initView and unregistered in onDestroy, so setting changes reach this activity
     * only while it exists.
     */
    val fragmentEventListener: LaunchListener = object : LaunchListener {
        override fun onSettingChanged(eventId: Int) {
            // DISPLAY_FONT_SIZE recreates the activity, DISPLAY_RADAR reloads the radar, and UNIT_TEMP, UNIT_WIND and all others do
            // nothing.
            if (eventId == ActivitySettingWindowBase.DISPLAY_FONT_SIZE) {
                this@ActivityWeatherMain.recreate()
            } else if (eventId == ActivitySettingWindowBase.UNIT_TEMP || eventId == ActivitySettingWindowBase.UNIT_WIND) {
            } else if (eventId == ActivitySettingWindowBase.DISPLAY_RADAR) {
                this@ActivityWeatherMain.updateRadarType()
            }
        }
    }

    // endregion

    companion object {
        const val initialIndex = 0
    }
}
