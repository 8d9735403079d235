package com.fenvaro.weather.base;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.work.Configuration;

import ads.core.AdsApplication;
import adsconfig.AdsConfigProvider;
import app.util.ClickGuard;
import common.DebugAwareApplication;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;
import app.weather.widget.ListenerRegistry;
import app.weather.widget.WidgetController;
import app.weather.widget2.BaseWidget;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetProvider;

import prefs.AppPreferences;

import app.weather.notify.AlertNotifier;
import app.weather.notify.NotifyState;
import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import weather.notify.NotificationCallbacks;
import weather.notify.NotificationHelper;
import weather.notify.NotificationUpdateTask;
import weather.notify.WeatherNotifier;


/**
 * The weather application: what the screens, widgets and notifications ask of the host app.
 */
public abstract class ApplicationWeatherBase extends App implements Configuration.Provider, AdsApplication,
        AdsConfigProvider, DebugAwareApplication, store.StoreProvider {
    public static ApplicationWeatherBase instance;

    /** Handed to the widgets and notifications; a {@link RemoteCallbackImpl}. */
    public ListenerRegistry.ApplicationCallback remoteCallback;

    /** Web views kept across screens so their pages load once. */
    public WebView radarWebView;
    public WebView msnWebView;
    /** The news list of the news screen, made on first use. */
    public news.NewsViewModel msnNewsDataHelper;

    public static ApplicationWeatherBase getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.init(this);
        ClickGuard.init(this);
        AppPreferences.init(this);
        app.updates.WeatherDataApi.init(this);
        remoteCallback = new RemoteCallbackImpl(this);
        // The notifications read the app through these; the notification follows data changes.
        WeatherNotifier notifier = new WeatherNotifier();
        NotifyState.intentProvider = remoteCallback;
        NotifyState.notificationHolder = new NotificationCallbacks(notifier, (Callback) remoteCallback, this);
        synchronized (ListenerRegistry.listeners) {
            ListenerRegistry.listeners.add(new NotificationUpdateTask(notifier, this));
        }
        // The notifications' channels are named by NotificationHelper.notificationTag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(NotificationHelper.notificationTag(this, 4113), getString(com.fenvaro.weather.R.string.notify_channel_bar), NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(NotificationHelper.notificationTag(this, 4114), getString(com.fenvaro.weather.R.string.notify_channel_temperature), NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel(NotificationHelper.notificationTag(this, 4116), getString(com.fenvaro.weather.R.string.notify_channel_daily), NotificationManager.IMPORTANCE_DEFAULT));
        }
        CowWeatherAppWidgetLib.init(this, false, new AppWidgetDataStream((WidgetHostCallback) remoteCallback));
        // The newer widgets: their drawers, and a new drawing whenever a city's data arrives; the
        // alert notification too.
        WidgetController.appContext = this;
        WidgetController.updateListener = remoteCallback;
        BaseWidgetProvider.createWidgets();
        synchronized (WeatherRepository.dataListeners) {
            WeatherRepository.dataListeners.add(new WeatherRepository.DataListener() {
                @Override
                public void onUpdateDataSucceed(WeatherData data, int updateType) {
                    BaseWidget.refreshAll();
                    // New alerts of the notification city are notified once each, while the
                    // alert push setting is on (0 is Off).
                    if ((updateType & WeatherData.UPDATE_ALERTS) != 0 && AppConfig.getAlertPushType() != 0) {
                        WidgetController.submitTask(new AlertNotifier(ApplicationWeatherBase.this, false));
                    }
                }

                @Override
                public void onUpdateDataFailed(WeatherData data, int updateType, boolean isCache) {
                }
            });
        }
        // Unless the app starts the data module itself, the saved cities load now: the launcher
        // and the screens wait for the load.
        if (!isManuallyInit()) {
            WeatherRepository.prepare();
        }
    }

    /**
     * WorkManager starts on demand from this configuration: library manifests, with their
     * start-up provider, are not merged into the app's.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /** The ad loaders show no ad to a user who paid to remove them. */
    @Override
    public boolean hasAds() {
        return !AppConfig.isAdsRemoved();
    }

    @Override
    public String getAdsKey(int surfaceViewIndex, int adsKey) {
        return get(adsKey);
    }

    @Override
    public boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public abstract String getAppName();

    public abstract String getAppPromotionName();

    public abstract Class<? extends Activity> getMainClass();

    public abstract Class<? extends Activity> getIntentStationClass();

    public abstract int getWeatherBackgroundResourceId(int weatherCode);

    public abstract int getWeatherDarkIconNameFenvaroStd(int weatherCode);

    public abstract int getWeatherIconNameFenvaroStd(int weatherCode);

    public abstract int getDefaultDatasource();

    public abstract boolean isManuallyInit();

    public abstract boolean isAqiNativeAd();

    public abstract int getNotificationIconResId();

    public abstract boolean isAdsMuted();

    public abstract int store();

    public void removeRadarWebView() {
        radarWebView = removeWebView(radarWebView);
    }

    public news.NewsViewModel getMsnNewsDataHelper() {
        if (msnNewsDataHelper == null) {
            msnNewsDataHelper = new news.NewsViewModel();
        }
        return msnNewsDataHelper;
    }

    public void removeMsnWebView() {
        msnWebView = removeWebView(msnWebView);
    }

    static WebView removeWebView(WebView webView) {
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        return null;
    }

    /** Opens a city from outside the app: widgets, notifications and shortcuts. */
    public interface IntentProvider extends ListenerRegistry.ApplicationCallback {
        Intent[] createIntents(int cityId);
    }

    /** The callback the notifications hold. */
    public interface Callback extends WidgetHostCallback {
    }

    public interface WidgetHostCallback extends IntentProvider {
        Class<? extends Activity> getIntentStationClass();

        Intent[] getLaunchIntents(int cityId);

        WeatherData getWeatherData(int cityId);

        int getCityIdVersionFromDB(int cityId);
    }

    /** Told when a notification was shown. */
    public static class NotificationCallback {
        public final ApplicationWeatherBase outer;

        public NotificationCallback(ApplicationWeatherBase outer) {
            this.outer = outer;
        }

        public void onNotified() {
        }
    }

    /**
     * The application's callback: its intents all go through the intent station, which hands the
     * city id on to the main screen.
     */
    public static class RemoteCallbackImpl extends NotificationCallback implements Callback {

        public RemoteCallbackImpl(ApplicationWeatherBase outer) {
            super(outer);
        }

        @Override
        public Class<? extends Activity> getIntentStationClass() {
            return outer.getIntentStationClass();
        }

        @Override
        public Intent[] createIntents(int cityId) {
            Intent intent = new Intent(outer, outer.getIntentStationClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (cityId > 0) {
                intent.putExtra("city_id", cityId);
            }
            return new Intent[]{intent};
        }

        @Override
        public Intent[] getLaunchIntents(int cityId) {
            return createIntents(cityId);
        }

        public Intent[] getDefaultIntents() {
            return createIntents(-1);
        }

        /** A widget with no city of its own shows the app's current city. */
        @Override
        public WeatherData getWeatherData(int cityId) {
            return WeatherRepository.getWeatherData(cityId > 0 ? cityId : AppConfig.getCurrentCityId());
        }

        /** No older id scheme is kept, so a city that is gone has no replacement: -1. */
        @Override
        public int getCityIdVersionFromDB(int cityId) {
            return -1;
        }

        public Intent[] getCityIntents(int cityId) {
            return createIntents(cityId);
        }

        public Intent[] getContentIntents(int cityId) {
            return createIntents(cityId);
        }

        /** The location button opens the city list. */
        public Intent[] onLongClickLocationButton() {
            Intent[] intents = createIntents(-1);
            intents[0].putExtra("to_manager_activity", true);
            intents[0].putExtra("widget_come", true);
            return intents;
        }

        /** The located city's id, or -1 when no city is located. */
        public int getLocatedCityId(int cityId) {
            return AppConfig.getLocationCityId();
        }
    }
}
