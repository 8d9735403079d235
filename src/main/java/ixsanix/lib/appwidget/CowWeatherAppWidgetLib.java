/*
 * Holds the process-wide state the widget library reads: the Application, the host's
 * CowDataStreamCallback and a debug flag, all set by init before any provider or config screen
 * touches them. Widgets pull city, hourly, daily and alarm data, page intents and display settings
 * through the callback interface, and the CowBridge classes carry that data. notifyAllWidget
 * queues one shared job on a one-thread executor; the job sends the update action to each widget
 * provider of this package, whose onReceive then redraws. A version number kept in shared
 * preferences tells whether the user has seen the newest widget set.
 */
package ixsanix.lib.appwidget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ixsanix.lib.appwidget.baseclass.BaseAppWidgetProvider;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 天气桌面插件lib
 */
public class CowWeatherAppWidgetLib {
    public static final String TAG = CowWeatherAppWidgetLib.class.getSimpleName();
    /**
     * Ascending integers; VERSION_HEAD must equal the highest one, since hasNewWidget compares the
     * stored value against it and setReadNewWidget stores it. A new constant needs the next
     * integer and VERSION_HEAD pointed at it, so users who stored the old head get true from
     * hasNewWidget again.
     */
    public static final int VERSION_ORIGIN = 0;
    public static final int VERSION_20190508 = 1;
    public static final int VERSION_20190620 = 2;
    public static final int VERSION_20190722 = 3;
    public static final int VERSION_20190729 = 4;
    public static final int VERSION_20190806 = 5;
    public static final int VERSION_20190820 = 6;
    public static final int VERSION_20191114 = 7;
    public static final int VERSION_HEAD = VERSION_20191114;

    /**
     * Both are null until init runs. Provider onReceive returns early while application is null,
     * and notifyAllWidgetRunnable returns while either is null, but BaseAppWidgetConfigActivity
     * calls the callback directly, so init has to come first.
     */
    public static Application application;
    public static CowDataStreamCallback cowDataStreamCallback;

    public static Application getApplication() {
        return application;
    }

    public static CowDataStreamCallback getCowDataStreamCallback() {
        return cowDataStreamCallback;
    }

    public static Executor getCachedExecutor() {
        return cachedExecutor;
    }

    /**
     * Core size 0 with a SynchronousQueue: each task goes to an idle thread or starts a new one,
     * and threads idle for 60 seconds end. The logged count adds one so it includes the task being
     * submitted.
     */
    public static final Executor cachedExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue()) {
        @Override
        public void execute(Runnable command) {
            Log.d(TAG, "cachedExecutor:count=" + (getActiveCount() + 1));
            super.execute(command);
        }
    };
    /**
     * One thread, and execute empties the waiting queue before adding, so at most one job waits
     * behind the running one. For example, five calls while a job runs leave only the last queued;
     * since every job is the same runnable, the dropped copies add nothing.
     */
    public static final Executor notifyAllWidgetRunnableExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()) {
        @Override
        public void execute(Runnable command) {
            getQueue().clear();
            super.execute(command);
        }
    };

    /**
     * Calling again replaces all three values; nothing here checks for null arguments.
     */
    public static void init(Application a, boolean debug, CowDataStreamCallback dataStreamCallback) {
        application = a;
        cowDataStreamCallback = dataStreamCallback;
        useDebug = debug;
    }

    public static boolean useDebug = false;

    /**
     * Reads currentVersion from a private preferences file with -1 as default, so before
     * setReadNewWidget ever runs (no key stored) this returns true. It is synchronized on the
     * class like setReadNewWidget, and apply updates the in-memory value at once, so a following
     * read sees VERSION_HEAD.
     */
    public static synchronized boolean hasNewWidget() {
        return
                CowWeatherAppWidgetLib.getApplication().getSharedPreferences("CowWeatherAppWidgetLib.version", Context.MODE_PRIVATE)
                        .getInt("currentVersion", -1) != VERSION_HEAD;
    }

    public static synchronized void setReadNewWidget() {
        CowWeatherAppWidgetLib.getApplication().getSharedPreferences("CowWeatherAppWidgetLib.version", Context.MODE_PRIVATE)
                .edit().putInt("currentVersion", VERSION_HEAD).apply();
    }

    /**
     * Locking the executor keeps the clear-then-execute of two callers from interleaving. Returns
     * at once; the broadcasts go out on the executor's thread.
     */
    public static void notifyAllWidget() {
        synchronized (notifyAllWidgetRunnableExecutor) {
            notifyAllWidgetRunnableExecutor.execute(notifyAllWidgetRunnable);
        }
    }

    public static final Runnable notifyAllWidgetRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "notifyAllWidget: ");
            Application application = getApplication();
            // Before init this does nothing, so an early notify is silently dropped rather than
            // retried.
            if ((application == null) || (CowWeatherAppWidgetLib.getCowDataStreamCallback() == null)) {
                return;
            }

            try {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(application);
                List<AppWidgetProviderInfo> providerInfoList;
                // On API 26 and later the query asks only for this package; older versions list
                // every installed provider, which the package check in the loop then filters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    providerInfoList = appWidgetManager.getInstalledProvidersForPackage(application.getPackageName(), null);
                } else {
                    //noinspection deprecation
                    providerInfoList = appWidgetManager.getInstalledProviders();
                }


                for (AppWidgetProviderInfo providerInfo : providerInfoList) {
                    if (application.getPackageName().equals(providerInfo.provider.getPackageName())) {
                        //当前应用的插件
                        Intent intent = new Intent(BaseAppWidgetProvider.ACTION_UPDATE());
                        intent.setComponent(providerInfo.provider);
                        application.sendBroadcast(intent);
                    }
                }
            } catch (Exception e) {
                // Any failure while querying or broadcasting goes to the host instead of ending
                // the executor thread.
                getCowDataStreamCallback().onReportException(e);
            }

            try {
                // Keeping the single thread busy for 120 ms after sending makes a notify arriving
                // in that window wait in the queue, where newer calls replace it, so a burst of
                // calls yields at most one more round.
                Thread.sleep(120);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Implemented by the host app and passed to init. The nullable intent methods may return null
     * for a page that cannot be opened; getVipPurchasePageIntents is marked non-null.
     */
    public interface CowDataStreamCallback {


        //插件配置参数
        boolean isTempC();

        boolean is24H();

        String dateFormat();


        //获取城市图片
        void setImageViewUrl(ImageView imageView, String url, int defaultImageId);

        //跳转页面
        @Nullable
        Intent[] getLauncherIntents(int appWidgetId);

        @Nullable
        Intent[] getCityManagerPageIntents();

        @Nullable
        Intent[] getCityManagerPageIntentsNoCity();

        @Nullable
        Intent[] getDailyPageIntents(int cityId, int page);

        @Nullable
        Intent[] getHourlyPageIntents(int cityId, int page);

        @Nullable
        Intent[] getAlarmPageIntents(int cityId, int page);

        @Nullable
        Intent[] getWidgetSettingsPageIntents();

        @Nullable
        Intent getNotificationIntent(int alarmId);


        void onClickUnlockVipWidget();

        void onUpdateHourly(int cityId);

        void onUpdateDaily(int cityId);

        //数据流
        @Nullable
        CowBridgeCity getCityData(int cityId);

        @Nullable
        List<CowBridgeHourlyWeather> getHourlyData(int cityId);

        @Nullable
        List<CowBridgeDailyWeather> getDailyData(int cityId);

        @Nullable
        List<CowBridgeWeatherAlarm> getAlarmData(int cityId);

        //VIP
        int getVipLevel();

        @NonNull
        Intent[] getVipPurchasePageIntents();

        int weatherIconTranslateToSummer(int fId, boolean day);

        int overrideNotificationIcon(int fId, boolean day);

        //错误处理
        void onReportException(Exception e);


        void onRecordEvent(String categoryString);

        void onRecordEvent(String categoryString, String action, String label);

        //支持多城市
        boolean isHasCity();

        int newWidgetCityId(int appWidgetId);

    }

    /**
     * Data holders filled by the host through the callback; every field is public and mutable and
     * each constructor sets all of them.
     */
    public static class CowBridgeCity {
        public int cityId;
        public String cityName;
        public TimeZone cityTimeZone;

        public CowBridgeCity(int cityId, String cityName, TimeZone cityTimeZone) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.cityTimeZone = cityTimeZone;
        }
    }

    public static class CowBridgeHourlyWeather {
        public int hourlyId;
        public int mainTempC;
        public int humidity;

        public int rainPob;

        public String mainDes;
        public long unixTimestamp = -1;
        public String timeStr;

        public int mainIconId;
        public boolean isDayTime = true;

        public CowBridgeHourlyWeather(int hourlyId, int mainTempC, int humidity, int rainPob, String mainDes, long unixTimestamp, String timeStr, int mainIconId, boolean isDayTime) {
            this.hourlyId = hourlyId;
            this.mainTempC = mainTempC;
            this.humidity = humidity;
            this.rainPob = rainPob;
            this.mainDes = mainDes;
            this.unixTimestamp = unixTimestamp;
            this.timeStr = timeStr;
            this.mainIconId = mainIconId;
            this.isDayTime = isDayTime;
        }
    }

    public static class CowBridgeDailyWeather {
        public int dailyId;
        public int maxTempC;
        public int minTempC;
        public int rainPob;

        public long unixTimestamp = -1;
        public String dateStr;

        public String mainDes;
        public int mainIconId;

        public CowBridgeDailyWeather(int dailyId, int maxTempC, int minTempC, int rainPob, long unixTimestamp, String dateStr, String mainDes, int mainIconId) {
            this.dailyId = dailyId;
            this.maxTempC = maxTempC;
            this.minTempC = minTempC;
            this.rainPob = rainPob;
            this.unixTimestamp = unixTimestamp;
            this.dateStr = dateStr;
            this.mainDes = mainDes;
            this.mainIconId = mainIconId;
        }
    }

    public static class CowBridgeWeatherAlarm {
        public int alarmId;
        public int color;
        public String title;
        public String article;
        public int priority;
        public boolean read;
        public boolean post;

        public CowBridgeWeatherAlarm(int alarmId, int color, String title, String article, int priority, boolean read, boolean post) {
            this.alarmId = alarmId;
            this.color = color;
            this.title = title;
            this.article = article;
            this.priority = priority;
            this.read = read;
            this.post = post;
        }
    }
}
