/*
 * Hosts the app's four weather tabs (home, hourly, daily, trend) under a bottom navigation bar,
 * and ties location, background imagery, ads and entry points together. onCreate sets up crash
 * reporting and either builds the four fragments or recovers them by their
 * "Fragment0".."Fragment3" tags, then createContent starts location, background setup work, the
 * views, the LiveData observers and the weather service. Location results go from
 * mLocationListener into updateAddressData, which may resolve and add a city on a worker thread
 * before returning to the UI thread. One-shot navigation requests left in SettingConfigure by
 * widgets, shortcuts or notifications are consumed by doIntentFragment, which runs on each new
 * intent and after each changed background bitmap. The WeatherViewModel's LiveData drives a
 * crossfade of the blurred background and a light/dark colour change across the bottom views.
 */
package com.fenvaro.weather.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.TransitionDrawable;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ixsanix.app.weather.base.entities.CityEntity;

import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.base.App;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.listener.NavigationBarListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.service.WeatherService;
import com.fenvaro.weather.ui.daily.DailyFragment;
import com.fenvaro.weather.ui.home.HomeFragment;
import com.fenvaro.weather.ui.hourly.HourlyFragment;
import com.fenvaro.weather.ui.trend.TrendFragment;
import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.behavior.BottomNavigationBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import fenvaro.app.weather.app_crisis.Crisis;

import location.lib.core.LocationAddress;
import location.lib.core.LocationListener;
import location.lib.core.LocationUtils;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import io.fabric.sdk.android.Fabric;

import promotion.lib.app.tools.AdLoadCallback;
import promotion.lib.app.tools.AppUtils;
import promotion.lib.app.tools.banner.BannerAdManager;

import weather.lib.base.data.city.CityLocator;
import app.updates.WeatherData;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements NavigationBarListener {

    /**
     * Static, so it outlives activity recreation within the same process; onCreate uses it to
     * launch WelcomeActivity at most once per process.
     */
    public static boolean isAlreadyOpened = false;
    /**
     * True until the first navigation colour arrives; that first colour is applied at once, and
     * later changes are animated.
     */
    public boolean isFirst = true;
    public AppCompatImageView mBlurBackgroundView;
    public BottomNavigationBehavior mBottomNavigationBehavior;
    public ViewGroup mBannerAdView;
    public View mNavTmpView;
    public View mMainBottomView, mBannerAdRootView;
    public SparseArray<BaseFragment> mFragmentMap;
    public WeatherViewModel mWeatherViewModel;
    public BottomNavigationView navView;
    public Handler mHandler;
    /**
     * Light flag of the last applied navigation colour; a new value animates only when it differs
     * from this one.
     */
    public boolean mLastIsLight = true;
    /**
     * Both colours are read from resources in initView, before either observer can fire.
     */
    public int mNightColor, mLightColor = -1;
    public LocationUtils mLocationUtils;
    public AlertDialog mLoadingDialog;


    /**
     * Kept in a field so that onDestroy can remove the same instance that initDataAndEvent
     * registered.
     */
    public Crisis.CrisisMessageCallback crisisMessageCallback = new Crisis.CrisisMessageCallback() {
        @Override
        public void onShouldAlertCrisisMsg(Crisis crisis) {
            Crisis.showDialog(MainActivity.this);
        }
    };

    /**
     * Position of the tab currently shown; -1 means none yet, which makes switchFragment hide
     * every other added fragment instead of a single previous one.
     */
    public int mLastPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The welcome screen opens only on a fresh launch (no saved state), when isFirstOpen
        // returns false, and only if it has not already been opened in this process.
        if (savedInstanceState == null
                && !SettingConfigure.isFirstOpen()
                && !isAlreadyOpened) {
            WelcomeActivity.actionStart(this);
            // Zero enter and exit animations, so the welcome screen appears without a transition
            // over this activity.
            overridePendingTransition(0, 0);
            isAlreadyOpened = true;
        }

        // The Crashlytics core is built with disabled(false), which leaves reporting on, and is
        // then passed to Fabric.with.
        Crashlytics.Builder configBuilder = new Crashlytics.Builder();
        CrashlyticsCore.Builder builder = new CrashlyticsCore.Builder();
        builder.disabled(false);
        CrashlyticsCore config = builder.build();
        configBuilder.core(config);
        Fabric.with(this, configBuilder.build());
        // Registered here and removed in onDestroy, so the stack manager tracks this activity for
        // its whole lifetime.
        ActivityStackManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        UITool.initStatusBar(this);
        UITool.changeNavigationButtonColor(getWindow());
        // A fresh start creates four new fragments. After recreation the FragmentManager has
        // already restored the added fragments, so they are looked up by the same tags
        // switchFragment uses; reusing them avoids a second copy under one tag. Tabs never opened
        // before are missing and are created new here.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            mFragmentMap = new SparseArray<>();
            HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("Fragment0");
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            mFragmentMap.put(0, homeFragment);

            HourlyFragment hourlyFragment = (HourlyFragment) getSupportFragmentManager().findFragmentByTag("Fragment1");
            if (hourlyFragment == null) {
                hourlyFragment = new HourlyFragment();
            }
            mFragmentMap.put(1, hourlyFragment);

            DailyFragment dailyFragment = (DailyFragment) getSupportFragmentManager().findFragmentByTag("Fragment2");
            if (dailyFragment == null) {
                dailyFragment = new DailyFragment();
            }
            mFragmentMap.put(2, dailyFragment);

            TrendFragment trendFragment = (TrendFragment) getSupportFragmentManager().findFragmentByTag("Fragment3");
            if (trendFragment == null) {
                trendFragment = new TrendFragment();
            }
            mFragmentMap.put(3, trendFragment);
        }
        // Must run after mFragmentMap is filled, because createContent selects the home item and
        // that calls switchFragment(0).
        createContent();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded so that LocationUtils can continue the locate request
        // that asked for them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mLocationUtils != null) {
            mLocationUtils.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog replaces the default back action; super is not called, so the activity
        // does not finish here.
        AppUtils.showExitDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        Crisis.removeCrisisMessageCallback(crisisMessageCallback);
        // The banner flag is reset and observers are told to update the home UI, so they no longer
        // treat the banner as shown.
        App.getInstance().setBannerShowing(false);
        OverallObserver.spreadChangeHomeUI();
        AppUtils.release();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * Keys 0 to 3 are the positions used by switchFragment, by the navigation listener and by the
     * saved fragment position read in doIntentFragment.
     */
    private void initFragments() {
        mFragmentMap = new SparseArray<>();
        mFragmentMap.put(0, new HomeFragment());
        mFragmentMap.put(1, new HourlyFragment());
        mFragmentMap.put(2, new DailyFragment());
        mFragmentMap.put(3, new TrendFragment());
    }

    private void createContent() {
        // Created before any locate call below and before onStart and onRequestPermissionsResult
        // need it.
        mLocationUtils = new LocationUtils(this, mLocationListener);
        // The tool app list, the app info and the launcher shortcuts are set up on a worker
        // thread, off the main thread.
        ThreadExecutorUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppUtils.loadToolAppList(MainActivity.this, MainActivity.this, "V2/ToolAppList.xml");
                AppUtils.initAppInfo(MainActivity.this);
                createShortcuts();
            }
        });
        // This activity is passed as the NavigationBarListener; the result comes back through
        // onNavigationBarStatus.
        DisplayUtil.isNavigationBarExist(this, this);
        initView();
        initDataAndEvent();
        // Selecting home runs the item listener, which calls switchFragment(0) and adds
        // HomeFragment on first use.
        navView.setSelectedItemId(R.id.navigation_home);
        // The navigation bar stays hidden while no city is saved; the background observer and
        // doIntentFragment show it again once cities exist.
        if (SettingConfigure.isExistCities()) {
            navView.setVisibility(View.VISIBLE);
        } else {
            navView.setVisibility(View.GONE);
        }
        // With saved cities a plain locate runs; without any, locateWithoutCities is used instead.
        if (SettingConfigure.isExistCities()) {
            mLocationUtils.locate();
        } else {
            mLocationUtils.locateWithoutCities();
        }

        // From Android O, background apps may not start services with startService, so
        // startForegroundService is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, WeatherService.class));
        } else {
            startService(new Intent(this, WeatherService.class));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() in doCheckNotificationToPager still returns the
        // intent the activity was first started with.
        doIntentFragment();
    }

    /**
     * Each request flag is cleared before it is acted on, so the repeated calls from the
     * background observer do not open the same screen twice.
     */
    private void doIntentFragment() {
        try {
            doDealWidgetCome();
            // -1 means no pending tab. A saved value is reset to -1 right after reading; for
            // example, a saved 2 selects the daily tab once.
            int index = SettingConfigure.getFragmentPosition();
            Log.d("doIntentFragment3: ", "__" + index);
            if (index != -1) {
                OverallObserver.spreadHomeCreateGauss();
                SettingConfigure.saveFragmentPosition(-1);
                switch (index) {
                    case 0:
                        navView.setSelectedItemId(R.id.navigation_home);
                        break;
                    case 1:
                        navView.setSelectedItemId(R.id.navigation_hourly);
                        break;
                    case 2:
                        navView.setSelectedItemId(R.id.navigation_daily);
                        break;
                    case 3:
                        navView.setSelectedItemId(R.id.navigation_trend);
                        break;
                }
            }

            // The today request opens NowActivity and returns early, so the alarm, widget, main
            // and notification checks wait for the next call.
            if (SettingConfigure.isToSomeOne("widget_click_for_today")) {
                SettingConfigure.saveToSomeOne("widget_click_for_today", false);
                OverallObserver.spreadHomeCreateGauss();
                NowActivity.actionStart(this, SettingConfigure.getNotifyCityId());
                return;
            }

            if (SettingConfigure.isToSomeOne("click_for_alarm")) {
                SettingConfigure.saveToSomeOne("click_for_alarm", false);
                OverallObserver.spreadHomeCreateGauss();
                AlarmsActivity.actionStart(this, SettingConfigure.getNotifyCityId());
            }

            if (SettingConfigure.isToSomeOne("widget_click_for_widget")) {
                SettingConfigure.saveToSomeOne("widget_click_for_widget", false);
                OverallObserver.spreadHomeCreateGauss();
                WidgetsActivity.actionStart(this);
            }

            // The city to show comes from the "cityId" value that isToSomeId returns.
            if (SettingConfigure.isToSomeOne("click_for_main")) {
                SettingConfigure.saveToSomeOne("click_for_main", false);
                showCityPager(SettingConfigure.isToSomeId("cityId"));
            }

            doCheckNotificationToPager();
            if (navView == null) {
                return;
            }
            if (SettingConfigure.isExistCities()) {
                navView.setVisibility(View.VISIBLE);
            } else {
                navView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The city id comes from the widget setting; when that is -1 and the shortcut flag is set, the
     * flag is cleared and the notify city id is used. Nothing happens when the id is -1, when it
     * equals the current city, or when no stored city matches.
     */
    private void doDealWidgetCome() {
        int widgetCityId = SettingConfigure.getWidgetCityId();

        if (widgetCityId == -1) {
            if (SettingConfigure.isToSomeOne("shortcut_come")) {
                SettingConfigure.saveToSomeOne("shortcut_come", false);
                widgetCityId = SettingConfigure.getNotifyCityId();
            }
        }
        Log.d("doDealWidgetCome: ", widgetCityId + "___");
        if (widgetCityId != -1) {
            if (widgetCityId != SettingConfigure.getCurrentCityId()) {
                List<WeatherData> currentCity = WeatherData.getCities();
                if (WeatherTool.isEmpty(currentCity)) {
                    return;
                } else {
                    for (int i = 0; i < WeatherData.getCities().size(); i++) {
                        // Null entries are skipped and the first match wins. For example, id 42
                        // with stored cities [7, 42] matches at i = 1, which becomes the last
                        // position before the weather is refreshed for index 1.
                        if (currentCity.get(i) != null && widgetCityId == currentCity.get(i).getCityEntity().getCityId()) {
                            Log.d("doDealWidgetCome: ", widgetCityId + "___" + i);
                            SettingConfigure.setLastPosition(i);
                            SettingConfigure.saveCurrentCityId(widgetCityId);
                            SettingConfigure.saveWidgetCityId(-1);
                            WeatherViewModel.refreshWeather(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void doCheckNotificationToPager() {
        // Read only once per launch intent, because the extra is removed as soon as it is seen.
        boolean isNotificationCome = getIntent().getBooleanExtra("notification_come", false);
        if (isNotificationCome) {
            getIntent().removeExtra("notification_come");
            boolean isClickForAlarm = getIntent().getBooleanExtra("click_for_alarm", false);
            if (isClickForAlarm) {
                // The alarms screen opens once, through the "click_for_alarm" setting that
                // IntentStationActivity saved for this same tap; no other screen opens here.
                SettingConfigure.saveToSomeOne("widget_click_for_widget", false);
                OverallObserver.spreadHomeCreateGauss();
            } else {
                // A missing cityId extra gives -1, and showCityPager then does nothing.
                int cityId = getIntent().getIntExtra("cityId", -1);
                showCityPager(cityId);
            }
        }
    }

    /**
     * Same lookup as in doDealWidgetCome: switches to the stored city with this id and refreshes
     * its weather. It does nothing for -1, for the current city, for an empty list or when no city
     * matches.
     */
    private void showCityPager(int cityId) {
        if (cityId != -1) {
            if (cityId != SettingConfigure.getCurrentCityId()) {
                List<WeatherData> currentCity = WeatherData.getCities();
                if (WeatherTool.isEmpty(currentCity)) {
                    return;
                } else {
                    for (int i = 0; i < WeatherData.getCities().size(); i++) {
                        if (currentCity.get(i) != null && cityId == currentCity.get(i).getCityEntity().getCityId()) {
                            Log.d("doDealWidgetCome2: ", cityId + "___" + i);
                            SettingConfigure.setLastPosition(i);
                            SettingConfigure.saveCurrentCityId(cityId);
                            SettingConfigure.saveWidgetCityId(-1);
                            WeatherViewModel.refreshWeather(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // When isFirstOpen returns false, an available ad is shown and the bottom banner is
            // made visible and loaded; otherwise only the home tab is selected again.
            boolean isFirstOpen = SettingConfigure.isFirstOpen();
            if (!isFirstOpen) {
                if (AppUtils.isAdAvailable()) {
                    AppUtils.showAd(this);
                }
                if (mBannerAdRootView != null) {
                    mBannerAdRootView.setVisibility(View.VISIBLE);
                }
                BannerAdManager.getInstance().loadBanner(this, mBannerAdView, new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The shared flag makes the home UI update run only when the banner goes
                        // from hidden to shown, not on every reload.
                        if (!App.getInstance().isBannerShowing()) {
                            App.getInstance().setBannerShowing(true);
                            OverallObserver.spreadChangeHomeUI();
                        }
                    }
                });
            } else {
                if (navView != null) {
                    navView.setSelectedItemId(R.id.navigation_home);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The update check runs only once at least one city exists.
        if (SettingConfigure.isExistCities()) {
            AppUtils.checkUpdate(this);
        }
        if (mLocationUtils != null) {
            mLocationUtils.onActivityStart();
        }
    }

    private void switchFragment(int position) {
        try {
            // The static position is set first, so fragments can read which tab is current during
            // the transaction below.
            BaseFragment.mCurrentPosition = position;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Normally only the previous tab is hidden. With no previous tab (mLastPosition -1),
            // every added fragment except the target is hidden, which covers fragments restored
            // visible after recreation.
            BaseFragment preFragment = mFragmentMap.get(mLastPosition);
            if (preFragment != null) {
                transaction.hide(preFragment);
            } else {
                for (int i = 0; i < mFragmentMap.size(); i++) {
                    BaseFragment fragment = mFragmentMap.valueAt(i);
                    if (mFragmentMap.keyAt(i) != position && fragment != null && fragment.isAdded()) {
                        transaction.hide(fragment);
                    }
                }
            }
            // Weather is refreshed only on a real tab change. For example, 0 to 2 refreshes once;
            // reselecting 2 does not.
            if (mLastPosition != position) {
                WeatherViewModel.refreshWeather(SettingConfigure.getLastPosition());
            }
            BaseFragment nowFragment = mFragmentMap.get(position);
            if (nowFragment != null) {
                // The fragment is added only when this instance is not added and no fragment holds
                // its tag; otherwise the FragmentManager would hold two fragments under one tag.
                if (!nowFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("Fragment" + position) == null) {
                    // Flushes earlier committed transactions before this add is queued.
                    getSupportFragmentManager().executePendingTransactions();
                    transaction.add(R.id.nav_main_fragment, nowFragment, "Fragment" + position);
                }
                transaction.show(nowFragment);
                transaction.commit();
                // Runs the commit at once, so the new tab is visible and reports isAdded before
                // the next selection arrives.
                getSupportFragmentManager().executePendingTransactions();
            }
            mLastPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNavigationBarStatus(boolean isShow, int height) {
        if (mNavTmpView == null) {
            return;
        }
        // Nothing happens when the reported height equals the stored one. A change of visibility
        // alone, with the same height, is therefore ignored.
        if (height == App.getInstance().mNavHeight) {
            return;
        }
        App.getInstance().setNavHeight(height);
        App.getInstance().setNavShowing(isShow);
        ViewGroup.LayoutParams layoutParams = mNavTmpView.getLayoutParams();
        // The spacer view takes the navigation bar height when the bar is shown and 0 when it is
        // hidden; for example, 126 px shown gives a 126 px spacer.
        if (isShow) {
            layoutParams.height = height;
        } else {
            layoutParams.height = 0;
        }
        mNavTmpView.setLayoutParams(layoutParams);
        if (mBottomNavigationBehavior != null) {
            // The behavior re-lays out the banner and spacer views it was given in initView, now
            // with the new spacer height.
            mBottomNavigationBehavior.refreshView();
        }
        OverallObserver.spreadChangeHomeUI();
    }

    private void initView() {
        mHandler = new Handler();
        // Scoped to this activity, so the observers set up in initDataAndEvent live as long as it
        // does.
        mWeatherViewModel = new ViewModelProvider(this).get(WeatherViewModel.class);
        mNightColor = getResources().getColor(R.color.main_tab_background);
        mLightColor = getResources().getColor(R.color.main_tab_background_light);
        mBlurBackgroundView = findViewById(R.id.blur_image);
        mNavTmpView = findViewById(R.id.view_nav_tmp);
        mBannerAdView = findViewById(R.id.layout_ad_bottom);
        mBannerAdRootView = findViewById(R.id.view_ad_bottom);
        mMainBottomView = findViewById(R.id.main_bottom_view);
        mBottomNavigationBehavior = BottomNavigationBehavior.from(mMainBottomView);
        // The behavior is given the banner container and the spacer so it can position them with
        // the bottom view.
        mBottomNavigationBehavior.setViews(mBannerAdView, mNavTmpView);
        navView = findViewById(R.id.nav_view);
        navView.setLabelVisibilityMode(1);
    }

    private void initDataAndEvent() {
        // Registered here and removed in onDestroy; crisis messages are fetched only once a city
        // exists.
        Crisis.addCrisisMessageCallback(crisisMessageCallback);
        if (SettingConfigure.isExistCities()) {
            Crisis.getCrisisAndBroadcastMsg(2);
        }
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Only the hourly and daily tabs refresh the bottom behavior after switching.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        switchFragment(0);
                        break;
                    case R.id.navigation_hourly:
                        switchFragment(1);
                        if (mBottomNavigationBehavior != null) {
                            mBottomNavigationBehavior.refreshView();
                        }
                        break;
                    case R.id.navigation_daily:
                        switchFragment(2);
                        if (mBottomNavigationBehavior != null) {
                            mBottomNavigationBehavior.refreshView();
                        }
                        break;
                    case R.id.navigation_trend:
                        switchFragment(3);
                        break;
                }
                // Returning true for every item lets the bar mark the tapped item as selected.
                return true;
            }
        });

        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(final WeatherBackground weatherBackground) {
                // A missing background or bitmap only tells observers to rebuild the blur and
                // stops here; an unchanged one is ignored.
                if (weatherBackground == null || weatherBackground.bitmap == null) {
                    OverallObserver.spreadHomeCreateGauss();
                    return;
                }
                if (!weatherBackground.isChange) {
                    return;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final BitmapDrawable drawable = new BitmapDrawable(getResources(), weatherBackground.bitmap);
                        Drawable current = mBlurBackgroundView.getDrawable();
                        // After an earlier change the view holds a TransitionDrawable, so its
                        // layer 1, the newer image, is taken as the start; this keeps transitions
                        // from nesting inside each other.
                        if (current instanceof TransitionDrawable) {
                            current = ((TransitionDrawable) current).getDrawable(1);
                        }
                        if (current != null) {
                            final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                                    current, drawable
                            });
                            mBlurBackgroundView.setImageDrawable(td);
                            // Crossfades from the old image to the new one over 1000 ms.
                            td.startTransition(1000);
                        } else {
                            // With no earlier image there is nothing to fade from, so the bitmap
                            // is set directly.
                            mBlurBackgroundView.setImageBitmap(weatherBackground.bitmap);
                        }

                        if (SettingConfigure.isExistCities()) {
                            if (navView.getVisibility() == View.GONE) {
                                navView.setVisibility(View.VISIBLE);
                            }
                        }
                        // Pending navigation requests are handled after each changed background,
                        // once weather data is on screen.
                        doIntentFragment();
                    }
                });
            }
        });

        mWeatherViewModel.getNavigationColor().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(final WeatherBackground weatherBackground) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The first colour is set directly on all four bottom views. Later colours
                        // animate only on a flip: last light and now dark animates light to night,
                        // and the same value twice does nothing.
                        if (isFirst) {
                            if (weatherBackground.isLight) {
                                navView.setBackgroundColor(mLightColor);
                                mNavTmpView.setBackgroundColor(mLightColor);
                                mMainBottomView.setBackgroundColor(mLightColor);
                                mBannerAdRootView.setBackgroundColor(mLightColor);
                            } else {
                                navView.setBackgroundColor(mNightColor);
                                mNavTmpView.setBackgroundColor(mNightColor);
                                mMainBottomView.setBackgroundColor(mNightColor);
                                mBannerAdRootView.setBackgroundColor(mNightColor);
                            }
                            isFirst = false;
                        } else {
                            if (weatherBackground.isLight && !mLastIsLight) {
                                startColorAnimation(mNightColor, mLightColor);
                            } else if (!weatherBackground.isLight && mLastIsLight) {
                                startColorAnimation(mLightColor, mNightColor);
                            }
                        }
                        mLastIsLight = weatherBackground.isLight;
                    }
                });
            }
        });
    }

    /**
     * Animates the "backgroundColor" property (setBackgroundColor) of the four bottom views
     * together over 500 ms. ArgbEvaluator blends each colour channel separately rather than
     * treating the colour as one integer.
     */
    private void startColorAnimation(int start, int end) {
        ObjectAnimator backgroundObjectAnimator = ObjectAnimator.ofInt(navView, "backgroundColor", start, end);
        backgroundObjectAnimator.setDuration(500);
        backgroundObjectAnimator.setEvaluator(new ArgbEvaluator());
        backgroundObjectAnimator.start();

        ObjectAnimator navTmpAnimator = ObjectAnimator.ofInt(mNavTmpView, "backgroundColor", start, end);
        navTmpAnimator.setDuration(500);
        navTmpAnimator.setEvaluator(new ArgbEvaluator());
        navTmpAnimator.start();

        ObjectAnimator bannerBgAnimator = ObjectAnimator.ofInt(mBannerAdRootView, "backgroundColor", start, end);
        bannerBgAnimator.setDuration(500);
        bannerBgAnimator.setEvaluator(new ArgbEvaluator());
        bannerBgAnimator.start();

        ObjectAnimator mainViewAnimator = ObjectAnimator.ofInt(mMainBottomView, "backgroundColor", start, end);
        mainViewAnimator.setDuration(500);
        mainViewAnimator.setEvaluator(new ArgbEvaluator());
        mainViewAnimator.start();
    }

    /**
     * Synchronized so that location results are applied one at a time. Coordinates come from the
     * Location, else from the Address, else stay at -1, which later skips city lookup.
     */
    private synchronized void updateAddressData(LocationAddress mLocationAddress) {
        if (mLocationAddress == null) {
            return;
        }
        try {
            final String mCityName = mLocationAddress.getCityName();
            String mLocationName = SettingConfigure.getLocationName();
            double mLat = -1, mLng = -1;
            Location location = mLocationAddress.getLocation();
            if (location != null) {
                mLat = location.getLatitude();
                mLng = location.getLongitude();
            } else {
                Address address = mLocationAddress.getAddress();
                if (address != null) {
                    mLat = address.getLatitude();
                    mLng = address.getLongitude();
                }
            }

            // The new name is saved after the previous one was read, so the check below still
            // compares against the earlier located name.
            SettingConfigure.saveLocationName(mCityName);
            SettingConfigure.saveLocationRegion(mCityName);

            // The same place as before, with cities already saved, only reports success; no city
            // lookup runs.
            if (mLocationName.equals(mCityName) && SettingConfigure.isExistCities()) {
                OverallObserver.spreadLocationFinish(true);
                return;
            }
            final CityEntity entity = WeatherViewModel.findLocatedCity();
            if (entity != null) {
                long time = entity.getLocatedTime();
                long betweenTime = System.currentTimeMillis() - time;
                // Math.abs treats clock differences in both directions alike: a located city
                // updated 12 s ago (under 30000 ms = 30 s) stops here without a new lookup.
                if (Math.abs(betweenTime) < 30000) {
                    return;
                }
            }

            if (mLat != -1 && mLng != -1) {
                SettingConfigure.saveLocationLatLng(mLat, mLng);
                // The loading dialog is shown only while no city exists; with cities saved the
                // lookup runs silently.
                if (!SettingConfigure.isExistCities()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingDialog();
                        }
                    });
                }
                final double finalMLat = mLat;
                final double finalMLng = mLng;
                ThreadExecutorUtil.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The city lookup runs on a worker thread, and its result is handled back
                        // on the UI thread.
                        final CityEntity mLocateCity = CityLocator.findCity(mCityName, finalMLat, finalMLng);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no city found, the dialog closes. Offline, only a toast is
                                // shown; online, the city manager opens when the city list is
                                // empty or no city is saved.
                                if (mLocateCity == null) {
                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                    }
                                    if (!WeatherTool.isNetworkConnected(MainActivity.this)) {
                                        Toast.makeText(MainActivity.this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (WeatherTool.isEmpty(WeatherData.getCities()) || !SettingConfigure.isExistCities()) {
                                        CitiesManageActivity.actionStart(MainActivity.this);
                                    }
                                    return;
                                }
                                // The found city is added, the weather LiveData is refreshed, and
                                // success is reported. The dialog is then cleared so the next
                                // showLoadingDialog builds a new one.
                                WeatherData.addCity(mLocateCity, true);
                                WeatherViewModel.refreshWeatherLiveData();
                                SettingConfigure.saveLocationName(mCityName);
                                OverallObserver.spreadLocationFinish(true);
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                    mLoadingDialog = null;
                                }
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppInfoLoaded() {
        // Called once app info is available, so the gift ad view can refresh with it.
        WeatherViewModel.refreshGiftAdView();
    }

    /**
     * Start is forwarded on the calling thread. Success and failure are moved onto the UI thread,
     * where updateAddressData and activity starts run.
     */
    public LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationStart() {
            OverallObserver.spreadLocationStart();
        }

        @Override
        public void onLocatedSuccess(final LocationAddress mLocationAddress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateAddressData(mLocationAddress);
                }
            });
        }

        @Override
        public void onLocatedFailed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed fix with no saved city sends the user to pick one by hand;
                    // otherwise observers get a failed finish.
                    if (!SettingConfigure.isExistCities()) {
                        CitiesManageActivity.actionStart(MainActivity.this);
                    } else {
                        OverallObserver.spreadLocationFinish(false);
                    }
                }
            });
        }
    };

    /**
     * report selects the locate(true) overload; without it the plain locate() runs. Nothing
     * happens before LocationUtils exists.
     */
    public void requestLocation(boolean report) {
        if (mLocationUtils != null) {
            if (report) {
                mLocationUtils.locate(true);
            } else {
                mLocationUtils.locate();
            }
        }
    }

    private void showLoadingDialog() {
        // A dialog that is already showing is reused; a hidden or missing one is rebuilt.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                return;
            }
        }
        View loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Tips_Dialog);// 创建Dialog对象
        builder.setView(loadingView);
        builder.setCancelable(true);
        mLoadingDialog = builder.create();
        Window window = mLoadingDialog.getWindow();
        // From Lollipop on, the dialog window is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            // For example, a 1080 px wide display gives a dialog 918 px wide.
            p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
            window.setAttributes(p); // 设置生效
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
            // Touches outside the dialog do not close it, but the back key still cancels it.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(true);
        }
    }

    @TargetApi(25)
    private void createShortcuts() {
        // Dynamic launcher shortcuts need API 25 (N_MR1); on older devices nothing is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        List<ShortcutInfo> shortcutInfoList = new ArrayList<>();

        // The id, name and icon arrays are aligned by index, one entry for each of the four
        // shortcuts.
        String[] shortcutIdArray = {"hourly_weather", "day_weather", "today_detail", "widgets"};
        String[] shortcutNameArray = {getString(R.string.co_hourly_weather), getString(R.string.co_daily_weather), getString(R.string.co_nowadays), getString(R.string.co_widgets)};

        int[] iconArray = new int[]{R.drawable.ic_desktop_icon_hourly, R.drawable.ic_desktop_icon_daily
                , R.drawable.ic_desktop_icon_today, R.drawable.ic_desktop_icon_widgets};

        // i runs from 1 to 4; i is passed as the shortcut_id extra and i - 1 indexes the arrays.
        // For example, i = 3 gives "today_detail" with shortcut_id 3.
        for (int i = 1; i < 5; i++) {
            ShortcutInfo shortcutInfo = createAShortcut(i, shortcutIdArray[i - 1], shortcutNameArray[i - 1],
                    shortcutNameArray[i - 1], iconArray[i - 1]);
            if (shortcutInfo != null)
                shortcutInfoList.add(shortcutInfo);
        }

        // setDynamicShortcuts replaces the app's whole previous set of dynamic shortcuts with this
        // list.
        if (shortcutManager != null)
            shortcutManager.setDynamicShortcuts(shortcutInfoList);

    }

    @TargetApi(25)
    private ShortcutInfo createAShortcut(int shortcutId, String id, String shortName, String longName, int iconRes) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }

        // Every shortcut opens IntentStationActivity with CLEAR_TASK and carries the shortcut
        // flag, its number and a city id.
        Intent shortcutIntent = new Intent(this, IntentStationActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.putExtra("shortcut_come", true);
        // ShortcutInfo requires the intent to have an action, so ACTION_VIEW is set.
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        shortcutIntent.putExtra("shortcut_id", shortcutId);
        // The notify city id is read when the shortcut is built; a later change takes effect only
        // after the shortcuts are created again.
        shortcutIntent.putExtra("cityId", SettingConfigure.getNotifyCityId());

        ShortcutInfo info = null;
        // The same name is used as both the short and the long label.
        info = new ShortcutInfo.Builder(this, id)
                .setIntent(shortcutIntent)
                .setLongLabel(longName)
                .setShortLabel(shortName)
                .setIcon(Icon.createWithResource(this, iconRes))
                .build();
        return info;
    }
}
