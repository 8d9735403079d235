/*
 * Base activity that builds its screen from a view binding class found by reflection on the
 * subclass's type argument. It keeps itself in the shared ActivityStack list while alive, and
 * after the subclass's initView and initData it shows a banner or an inline ad in the ad_container
 * view unless the user is pro or ads are removed. It also keeps the dynamic launcher shortcuts up
 * to date and forces the configured font scale whenever resources are read. It runs a location
 * flow: startLocation checks permissions and requests them with request code 1,
 * onRequestPermissionsResult either locates or shows a settings dialog, and onResumeFragments
 * retries after that dialog. The notification permission launcher and setCityNotification both
 * start the periodic notification bar through NotifyManager.
 */
package com.fenvaro.weather.base.ui;

import app.util.AppUtils;

import panel.EarthquakeDetailsPanel;

import app.util2.AppConfig;
import app.util2.LocationPermissionDialog;
import app.util2.SettingsPermissionDialog;
import app.util2.SettingsProvider;
import app.util2.ViewUtils;

import app.updates.WeatherData;

import app.weather.notify.NotifyManager;

import permission.NotificationPermissionHelper;

import app.stack.ActivityStack;

import app.ads.bridge.BannerAdLoader;

import app.weather.ListUtils;

import app.location.WeatherLocator;

import callback.BannerLoadListener;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * T is the binding class; onCreate reads it as the first type argument of the direct generic
 * superclass, so a subclass must extend BaseActivity<SomeBinding> itself with a concrete binding
 * type.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the last value passed to requestNotificationPermission; the permission launcher's
     * callback reads it later to decide whether a denial opens notification settings.
     */
    public boolean shouldShowRationale;
    /**
     * Set once in onCreate from the default locale's layout direction; nothing in this class
     * updates it afterwards.
     */
    public boolean rtl;
    /**
     * Set only when both location permissions are denied in onRequestPermissionsResult, and
     * cleared by onResumeFragments after its single retry.
     */
    public SettingsPermissionDialog locationDialog;
    public T viewBinding;
    /**
     * These three views are looked up by id in onCreate after the content view is set; they are
     * null when the layout lacks the ids, and the ad and cleanup code checks for that.
     */
    public FrameLayout adContainer;
    public View placeholderView;
    public GiftSwitchView giftSwitchView;
    /**
     * A subclass sets this before onCreate reaches the ad step, for example in
     * prepareBeforeCreate, initView or initData, to get a banner instead of an inline ad.
     */
    public boolean useBannerAd = false;
    /**
     * Its bannerState tells onDestroy which kind of ad to destroy in adContainer.
     */
    public final BannerAdLoader adManager = new BannerAdLoader();

    /**
     * Empty hook that subclasses may override; the base class does nothing with the value.
     */
    public void setCanChangeTheme(boolean canChangeTheme) {
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 25 and lower the override configuration is ignored: the method returns without
        // passing it to super.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Replaces the app's dynamic launcher shortcuts with four entries that each open clz. When
     * AppConfig disables shortcuts, it removes all of them instead. It does nothing below API 25
     * or while finishing, and any failure is caught and printed.
     */
    public void createShortcuts(Class<? extends Activity> clz) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        try {
            if (isFinishing()) {
                return;
            }
            if (!AppConfig.isShortcutsEnabled()) {
                shortcutManager.removeAllDynamicShortcuts();
                return;
            }
            ArrayList<ShortcutInfo> shortcutInfos = new ArrayList<>();
            int count = 4;
            String[] ids = {"hourly_weather", "day_weather", "today_detail", "widgets"};
            String[] longLabels = {
                    getString(R.string.hourly_weather),
                    getString(R.string.day_weather),
                    getString(R.string.today_detail),
                    getString(R.string.set_desktop)};
            String[] shortLabels = {
                    getString(R.string.hourly_weather),
                    getString(R.string.day_weather),
                    getString(R.string.today_detail),
                    getString(R.string.set_desktop)};
            int[] icons = {R.drawable.ic_shortcut_hourly, R.drawable.ic_shortcut_day, R.drawable.ic_shortcut_today, R.drawable.ic_shortcut_setting};
            // i runs from 1 to 4; i itself becomes the shortcut_id extra, while i - 1 indexes the
            // four parallel arrays. For example, i = 2 gives the id day_weather with its label and
            // the day icon, so count must not exceed the array length.
            for (int i = 1; i < 1 + count; i++) {
                ShortcutInfo shortcutInfo = createShortcutInfo(i, ids[i - 1], shortLabels[i - 1], longLabels[i - 1], icons[i - 1], clz);
                if (shortcutInfo != null) {
                    shortcutInfos.add(shortcutInfo);
                }
            }
            shortcutManager.removeAllDynamicShortcuts();
            shortcutManager.setDynamicShortcuts(shortcutInfos);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one shortcut whose intent opens clz with FLAG_ACTIVITY_CLEAR_TASK. It sets
     * shortcut_come, which isDisableOpenAd reads, the numeric shortcut_id and a city_id.
     */
    public final ShortcutInfo createShortcutInfo(int id, String shortcutId, String shortLabel, String longLabel, int icon, Class clz) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        Intent intent = new Intent(this, clz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("shortcut_come", true);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("shortcut_id", id);
        // The located city id that setCityNotification saves takes priority; -1 means none has
        // been saved, and then AppConfig.getCityId() is used.
        if (SettingsProvider.Prefs.INSTANCE.getIntPref(AppConfig.application, -1, "location_city_id") != -1) {
            intent.putExtra("city_id", SettingsProvider.Prefs.INSTANCE.getIntPref(AppConfig.application, -1, "location_city_id"));
        } else {
            intent.putExtra("city_id", AppConfig.getCityId());
        }
        return new ShortcutInfo.Builder(this, shortcutId)
                .setIntent(intent)
                .setLongLabel(longLabel)
                .setShortLabel(shortLabel)
                .setIcon(Icon.createWithResource(this, icon))
                .build();
    }

    /**
     * Finishes each tracked activity whose exact class is clazz, so subclasses of clazz do not
     * match, and removes it from ActivityStack.activities.
     */
    public void finishLauncher(Class<? extends Activity> clazz) {
        ActivityStack.getInstance();
        for (Activity activity : ActivityStack.activities) {
            if (activity.getClass().equals(clazz)) {
                ActivityStack.activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Runs at the very start of onCreate, before super.onCreate, so no window content or binding
     * exists yet.
     */
    public void prepareBeforeCreate() {

    }

    /**
     * Applies the font scale from AppConfig to the shared Resources each time they are fetched. A
     * value of -1 resets the scale to 1.0, any other negative value also becomes 1.0, and a
     * non-negative value is used as given. updateConfiguration runs only when the current scale
     * differs; for example, 1.3 against a current 1.0 updates it to 1.3.
     */
    @Override
    public Resources getResources() {
        float fontScale = AppConfig.getFontScale();
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (fontScale != -1f) {
            if (configuration.fontScale != fontScale) {
                configuration.fontScale = fontScale < 0 ? 1.0f : fontScale;
                DisplayMetrics metrics = resources.getDisplayMetrics();
                resources.updateConfiguration(configuration, metrics);
            }
        } else {
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                DisplayMetrics metrics = resources.getDisplayMetrics();
                resources.updateConfiguration(configuration, metrics);
            }
        }
        return resources;
    }

    public T getViewBinding() {
        return viewBinding;
    }

    /**
     * Returns true when the launching intent has any of shortcut_come, widget_come or
     * notification_come set to true; with no intent it returns false.
     */
    public boolean isDisableOpenAd() {
        boolean disableOpenAd = false;
        Intent intent = getIntent();
        if (intent != null) {
            boolean isShortcutCome = getIntent().getBooleanExtra("shortcut_come", false);
            boolean isWidgetCome = getIntent().getBooleanExtra("widget_come", false);
            boolean isNotificationCome = getIntent().getBooleanExtra("notification_come", false);
            disableOpenAd = isNotificationCome || isShortcutCome || isWidgetCome;
        }
        return disableOpenAd;
    }

    public boolean isRTL() {
        return rtl;
    }

    /**
     * Checks whether the class name of the top activity in the most recent task contains flag as a
     * substring. Any exception, such as from an empty task list, yields false.
     */
    public boolean isTopActivity(String flag) {
        try {
            ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo cinfo = runningTaskInfo.get(0);
            ComponentName component = cinfo.topActivity;
            return component != null && component.getClassName().contains(flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks for light-coloured bar icons by turning off light-bar mode on both bars, and lets the
     * window draw into a display cutout's short edges.
     */
    public void configureSystemBars() {
        Window window = getWindow();
        View view = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }

    /** Gives the window's insets to the screen's views; runs once the content view is set. */
    public void initWindowInsets() {
        ViewUtils.applyNavigationBarInset(this, new EarthquakeDetailsPanel(1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prepareBeforeCreate();
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ActivityStack.getInstance();
        // Added here and removed in onDestroy, so ActivityStack.activities holds each BaseActivity
        // between those two calls.
        ActivityStack.activities.add(this);
        rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        getWindow();
        Class clazz = null;
        // For a subclass declared as Foo extends BaseActivity<FooBinding>, the direct generic
        // superclass is BaseActivity<FooBinding> and its first type argument is FooBinding.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass != null) {
            clazz = ((Class) ((ParameterizedType) superClass).getActualTypeArguments()[0]);
        }
        try {
            // Calls the binding's static inflate(LayoutInflater). If that method is missing or
            // throws, the exception is printed, viewBinding stays null and this class sets no
            // content view.
            Method inflateMethod = clazz != null ? clazz.getDeclaredMethod("inflate", LayoutInflater.class) : null;
            viewBinding = inflateMethod != null ? (T) inflateMethod.invoke(null, getLayoutInflater()) : null;
            if (viewBinding != null) {
                setContentView(viewBinding.getRoot());
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        configureSystemBars();
        initWindowInsets();
        adContainer = findViewById(R.id.ad_container);
        placeholderView = findViewById(R.id.placeholder);
        giftSwitchView = findViewById(R.id.gift_switch_view);
        // initView and initData run after the views above are found and before the ad step, so
        // both can use those views and can set useBannerAd.
        initView();
        initData();
        if (!AppConfig.isProUser() && !AppConfig.isAdRemoved()) {
            if (useBannerAd) {
                //1.显示banner
                showBannerAd();
            } else {
                //2.显示inline, 检查是否满足展示新广告的条件，然后刷新广告
                showInlineAd();
            }
            //3.广告监控状态用
            try {
                // A failure in the ad helper here is caught and printed so it cannot abort
                // onCreate.
                AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).adsEnabled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Retries locating once the settings dialog reports that the settings were opened
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (isFinishing()) return;
        if (locationDialog != null && locationDialog.openedSettings) {
            // The flag is reset and the dialog dropped so each settings visit causes one retry;
            // startLocation(false) never opens another dialog.
            locationDialog.openedSettings = false;
            startLocation(false);
            locationDialog = null;
        }
    }

    /**
     * After super.onDestroy, destroys the ad that matches adManager.bannerState; showBannerAd sets
     * 5, and values outside 1 to 5 destroy nothing. It then stops the gift switcher and removes
     * this activity from the shared stack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FrameLayout adContainer = this.adContainer;
        if (adContainer != null) {
            switch (adManager.bannerState) {
                case 1:
                    AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).destroyBannerAd(adContainer, 300);
                    break;
                case 2:
                    AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).destroyNativeAd(adContainer, 200);
                    break;
                case 3:
                    AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).destroyNativeAd(adContainer, 206);
                    break;
                case 4:
                    AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).destroyNativeAd(adContainer, 202);
                    break;
                case 5:
                    AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).destroyBannerAd(adContainer, 309);
                    break;
            }
        }
        if (giftSwitchView != null) {
            giftSwitchView.stopSwitching();
        }
        ActivityStack.getInstance();
        ActivityStack.activities.remove(this);
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Handles request code 1 from startLocation: if fine location was granted it locates,
     * otherwise it falls back to coarse location, and if both are denied it shows
     * SettingsPermissionDialog. Each loop stops at the first entry naming its permission. Other
     * request codes go to super, and any exception is printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (isFinishing()) return;
            if (requestCode == 1) {
                boolean finePermissionGranted = false;
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];
                    if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            finePermissionGranted = true;
                        }
                        break;
                    }
                }
                // Example: permissions {FINE, COARSE} with results {DENIED, GRANTED} leave fine
                // false and coarse true, so the dialog is skipped and startLocation(true) runs.
                if (!finePermissionGranted) {
                    boolean coarsePermissionGranted = false;
                    for (int i = 0, len = permissions.length; i < len; i++) {
                        String permission = permissions[i];
                        if ("android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                coarsePermissionGranted = true;
                            }
                            break;
                        }
                    }

                    if (!coarsePermissionGranted) {
                        Bundle args = new Bundle();
                        args.putBoolean("finish", false);
                        SettingsPermissionDialog dialog = new SettingsPermissionDialog();
                        dialog.setArguments(args);
                        // Kept in locationDialog so that onResumeFragments() can retry locating once the user
                        // returns from settings.
                        this.locationDialog = dialog;
                        // Checked again so the dialog is not shown if the activity began finishing
                        // while the dialog was being built.
                        if (isFinishing()) return;
                        try {
                            locationDialog.show(getSupportFragmentManager(), "dialog");
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        return;
                    }
                }
                // startLocation(true) checks the permissions again, finds one held, and goes
                // straight to locating.
                startLocation(true);
                return;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Does nothing unless the container exists and is still empty. loadCount is a static field on
     * BannerAdLoader, so the rotation is shared by all activities: counts 0, 1, 2 and 3 give
     * primary, secondary, secondary and then primary again.
     */
    public void showInlineAd() {
        ViewGroup adContainer = BaseActivity.this.adContainer;
        if (adContainer != null && adContainer.getChildCount() <= 0) {
            // every third request uses the primary ad
            if (BannerAdLoader.loadCount % 3 == 0) {
                adManager.showPrimaryAd(this, adContainer);
            } else {
                adManager.showSecondaryAd(this, adContainer);
            }
            BannerAdLoader.loadCount++;
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Only above API 33 is an export flag passed, and receivers registered through this
        // activity are then not exported.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }

    public void requestNotificationPermission(boolean shouldShowRationale, int channelId) {
        this.shouldShowRationale = shouldShowRationale;
        // Below API 26 the flag is still stored, but nothing else happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        boolean enable = NotificationPermissionHelper.isNotificationEnabled(this);
        try {
            // While the app's notifications are off, the runtime permission is requested on API
            // 33+ and the notification settings are opened below it. Otherwise, channel settings
            // are opened only if the channel is blocked and a rationale was asked for.
            if (!enable) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    AppUtils.openNotificationSettings(this);
                }
            } else {
                boolean isChannelBlocked = NotificationPermissionHelper.isChannelBlocked(this, channelId);
                if (isChannelBlocked && shouldShowRationale) {
                    AppUtils.openChannelSettings(this, channelId);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Sets bannerState to 5 before requesting the banner, so onDestroy later calls destroyBannerAd
     * for it. Does nothing when the layout has no ad container.
     */
    public final void showBannerAd() {
        FrameLayout adContainer = BaseActivity.this.adContainer;
        if (adContainer != null) {
            adManager.bannerState = 5;
            AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance()).showBanner(
                    this,
                    adContainer,
                    "",
                    0,
                    false,
                    new BannerLoadListener(4));
        }
    }

    /**
     * Saves the located city id that createShortcutInfo reads and makes sure
     * setting_notify_city_id names a city from the list, then starts the periodic notification
     * bar. It returns at once when ListUtils reports the list empty, and any exception is printed.
     */
    public void setCityNotification(ArrayList<WeatherData> weatherDataList) {
        try {
            if (ListUtils.isEmpty(weatherDataList)) {
                return;
            }
            boolean isDefaultLocation = false;
            int defaultId;
            // Each located entry overwrites "location_city_id" until the notification city is reached,
            // so the last located entry up to that point wins. Null entries are skipped.
            for (int i = 0; i < weatherDataList.size(); i++) {
                WeatherData weatherData = weatherDataList.get(i);
                if (weatherData == null) {
                    continue;
                }
                if (weatherData.locationInfo.isLocated) {
                    defaultId = weatherData.locationInfo.cityId;
                    AppUtils.saveIntPref(AppConfig.application, "location_city_id", defaultId);
                }
                // Example: for a list [A located with id 10, B with id 20] and notify city 20,
                // location_city_id becomes 10 and the loop stops at B. If the notify city were 99
                // instead, the loop would finish and the notify city would become 10.
                if (weatherData.locationInfo.cityId == AppConfig.getNotifyCityId()) {
                    isDefaultLocation = true;
                    break;
                }
            }
            // If the notification city is not in the list (none is picked yet, or it was removed),
            // it falls back to the first entry.
            if (!isDefaultLocation) {
                defaultId = weatherDataList.get(0).locationInfo.cityId;
                AppUtils.saveIntPref(AppConfig.application, "setting_notify_city_id", defaultId);
            }
            NotifyManager.startPeriodicMainBar(getApplicationContext());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * activity result API requires. A grant starts the notification bar. After a denial, with a
     * rationale requested, notification settings open only when the system reports that no
     * rationale should be shown.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    NotifyManager.startPeriodicMainBar(getApplicationContext());
                } else {
                    if (shouldShowRationale) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                            AppUtils.openNotificationSettings(this);
                        }
                    }
                }
            });

    /**
     * A permission counts as missing only when both fine and coarse location are denied. When
     * either one is held, locating starts as long as the application instance exists.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(boolean isShowDialog) {
        boolean isNeedRequestPermission = ContextCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_FINE_LOCATION"
        ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.ACCESS_COARSE_LOCATION"
                ) != PackageManager.PERMISSION_GRANTED;
        if (isNeedRequestPermission) {
            // The dialog or system request appears only on runtime-permission systems and when
            // isShowDialog is true; otherwise a missing permission leads to no action here.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && isShowDialog) {
                boolean fineRequestRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION");
                boolean coarseRequestRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION");
                // If the system suggests a rationale for either permission,
                // LocationPermissionDialog is shown with request code 1. Otherwise both
                // permissions are requested directly with code 1, and onRequestPermissionsResult
                // handles the answer.
                if (fineRequestRationale || coarseRequestRationale) {
                    Bundle args = new Bundle();
                    args.putInt("requestCode", 1);
                    args.putBoolean("finish", false);
                    LocationPermissionDialog dialog = new LocationPermissionDialog();
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                    ActivityCompat.requestPermissions(this, permissions, 1);
                }
            }
        } else {
            if (ApplicationWeatherBase.getInstance() != null) {
                WeatherLocator.startLocating();
            }
        }
    }
}
