/*
 * Builds and posts a weather notification with custom collapsed and expanded layouts, and stores
 * which of four layout styles is in use. A caller invokes createNotificationRemoteViews, which
 * holds the class lock, reads the style through getCurrentStyle, then pulls city, hourly, daily
 * and alarm data plus unit and clock settings from the library's data-stream callback into
 * instance fields. Those fields are shared by the style builders and the put helpers, which fill
 * one RemoteViews per layout size. The builders also set useSysTheme, which is read afterwards to
 * pick decoration or padding. The style is cached in a static field and saved in the widget-config
 * database under COMPONENT_NAME.
 */
package ixsanix.lib.appwidget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.WidgetUtils;
import ixsanix.lib.appwidget.database.AppWidgetConfig;
import ixsanix.lib.appwidget.database.newimp.AppWidgetConfigDataBaseImp;
import ixsanix.lib.appwidget.widgetall.DisplayUtil;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationLib {
    /**
     * Application context, reassigned at the start of every build and used by the list helpers for
     * screen width and package name.
     */
    public Context app;
    public static final String TAG = NotificationLib.class.getSimpleName();
    public static final String COMPONENT_NAME = "WEATHER_NOTIFICATION_STYLE";
    /**
     * The default and style 1 share the value 0, so a switch can list only one of them as a case;
     * the default therefore always renders as style 1.
     */
    public static final int STYLE_SYS_THEME_DEFAULT = 0;
    public static final int STYLE_SYS_THEME_1 = 0;
    public static final int STYLE_SYS_THEME_2 = 1;
    public static final int STYLE_SYS_THEME_3 = 2;
    public static final int STYLE_SYS_THEME_4 = 3;
    /**
     * Process-wide cache of the chosen style; -1 means not yet read from the database, so the
     * first getCurrentStyle call performs the query.
     */
    public static int currentStyle = -1;
    /**
     * Set by whichever style builder runs last and read after the switch in
     * createNotificationRemoteViews; styles 1 and 2 set it true, styles 3 and 4 false.
     */
    public boolean useSysTheme = false;

    /**
     * These data fields are filled anew per build and read by every put helper, so the helpers are
     * only valid after the null and size checks in createNotificationRemoteViews have passed.
     */
    public List<CowWeatherAppWidgetLib.CowBridgeHourlyWeather> cowBridgeHourlyWeatherList;
    public List<CowWeatherAppWidgetLib.CowBridgeDailyWeather> cowBridgeDailyWeatherList;
    public List<CowWeatherAppWidgetLib.CowBridgeWeatherAlarm> cowBridgeWeatherAlarmList;
    public CowWeatherAppWidgetLib.CowBridgeCity cowBridgeCity;
    public boolean is24Hour;
    public boolean isTempC;
    public String dateFormat;

    /**
     * Cancels by id through the application's notification service; if no manager is returned it
     * does nothing.
     */
    public static void cancelNotification(int notificationId){
        NotificationManager manager = (NotificationManager) CowWeatherAppWidgetLib.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager==null){
            return;
        }
        manager.cancel(notificationId);
    }

    /**
     * Locks on NotificationLib.class, the same monitor the static synchronized style methods use,
     * so a build cannot interleave with saveStyle and two builds cannot overwrite each other's
     * instance fields; the lock is reentrant, so calling getCurrentStyle inside it does not block.
     */
    public void createNotificationRemoteViews(int smallLayoutResId, int iconId, int cityId, String channelId, int notificationId) {
        synchronized (NotificationLib.class){
            createNotificationRemoteViews(smallLayoutResId,iconId,cityId,channelId,notificationId,getCurrentStyle());
        }
    }

    /**
     * Every early exit either posts a short text-only notification (no cities, data still loading)
     * or returns without posting anything (no application, no manager, no city data, missing
     * channel on API 26+).
     */
    private void createNotificationRemoteViews(int smallLayoutResId, int iconId, int cityId, String channelId, int notificationId, int style) {
        app = CowWeatherAppWidgetLib.getApplication();
        if (app == null) {
            return;
        }
        NotificationManager mNotifyMgr = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr == null) {
            return;
        }

        // The first tap target is built with -1 as the city id; once city data loads it is
        // replaced by one for the real city.
        Intent intent = CowWeatherAppWidgetLib.getCowDataStreamCallback().getNotificationIntent(-1);
        PendingIntent pendingIntent = PendingIntent.getActivity(CowWeatherAppWidgetLib.getApplication(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(app,channelId);
        mBuilder.setSmallIcon(iconId);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSubText(app.getString(smallLayoutResId));

        // With no cities the notification carries only the no-cities text, posted before any
        // channel lookup.
        if (!CowWeatherAppWidgetLib.getCowDataStreamCallback().isHasCity()) {
            mBuilder.setContentText(app.getString(R.string.co_no_cities));
            mNotifyMgr.notify(notificationId, mBuilder.build());
            return;
        }
        // Cleared before loading so that an early return leaves no data from an earlier build
        // behind.
        cowBridgeCity=null;
        cowBridgeHourlyWeatherList=null;
        cowBridgeDailyWeatherList=null;
        cowBridgeWeatherAlarmList=null;
        is24Hour = CowWeatherAppWidgetLib.getCowDataStreamCallback().is24H();
        isTempC = CowWeatherAppWidgetLib.getCowDataStreamCallback().isTempC();
        dateFormat = CowWeatherAppWidgetLib.getCowDataStreamCallback().dateFormat();
        cowBridgeCity = CowWeatherAppWidgetLib.getCowDataStreamCallback().getCityData(cityId);
        if (cowBridgeCity == null) {
            return;
        }
        // Uses the same request code as the first PendingIntent, so both resolve to the
        // notification id; this one becomes the content intent.
        PendingIntent pendingIntent2 = PendingIntent.getActivity(CowWeatherAppWidgetLib.getApplication(), notificationId, CowWeatherAppWidgetLib.getCowDataStreamCallback().getNotificationIntent(cowBridgeCity.cityId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent2);

        /** 全部小时天气,全部每日天气，全部等待数据*/
        cowBridgeHourlyWeatherList = CowWeatherAppWidgetLib.getCowDataStreamCallback().getHourlyData(cityId);
        cowBridgeDailyWeatherList = CowWeatherAppWidgetLib.getCowDataStreamCallback().getDailyData(cityId);
        cowBridgeWeatherAlarmList = CowWeatherAppWidgetLib.getCowDataStreamCallback().getAlarmData(cityId);

        // The refresh thresholds are looser than the render thresholds below: for example 10
        // hourly entries trigger an hourly refresh, yet rendering still goes ahead because 10 is
        // above 6.
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 12) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(cowBridgeCity.cityId);
        }
        // Rendering needs at least 7 hourly and 7 daily entries, because the list helpers read up
        // to six items and index 0 is read directly; otherwise an updating message is posted
        // instead.
        if (cowBridgeHourlyWeatherList==null||cowBridgeHourlyWeatherList.size()<=6 ||
                cowBridgeDailyWeatherList==null||cowBridgeDailyWeatherList.size()<=6){
            mBuilder.setContentText(app.getString(R.string.co_updating_weather));
            mNotifyMgr.notify(notificationId, mBuilder.build());
            return;
        }
        RemoteViews mRemoteViews = null;
        RemoteViews mLargeRemoteViews = null;
        // Each style builder is called twice, for the collapsed and the expanded layout; only the
        // expanded one adds the forecast and alarm rows.
        switch (style){
            case STYLE_SYS_THEME_1:
                mRemoteViews = getStyle1RemoteViews(false);
                mLargeRemoteViews = getStyle1RemoteViews(true);
                break;
            case STYLE_SYS_THEME_2:
                mRemoteViews = getStyle2RemoteViews(false);
                mLargeRemoteViews = getStyle2RemoteViews(true);

                break;
            case STYLE_SYS_THEME_3:
                mRemoteViews = getStyle3RemoteViews(false);
                mLargeRemoteViews = getStyle3RemoteViews(true);
                break;
            case STYLE_SYS_THEME_4:
                mRemoteViews = getStyle4RemoteViews(false);
                mLargeRemoteViews = getStyle4RemoteViews(true);
                break;
            default:
                // An unknown stored style is written back as the default before rendering style 1,
                // so the next read returns 0.
                saveStyle(STYLE_SYS_THEME_DEFAULT);
                mRemoteViews = getStyle1RemoteViews(false);
                mLargeRemoteViews = getStyle1RemoteViews(true);
                break;
        }

        // On API 26 and above a missing channel ends the call without posting, even though both
        // layouts are already built.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel = mNotifyMgr.getNotificationChannel(channelId);
            if (channel==null){
                return;
            }
        }

        /** 图标 */
        int notificationIconId = WidgetUtils.PIC.getNotificationIconId(
                cowBridgeHourlyWeatherList.get(0).mainIconId,
                cowBridgeHourlyWeatherList.get(0).isDayTime);
        // The first hourly entry stands for current conditions, so its description and icon become
        // the notification's text and small icon.
        mBuilder.setContentText(cowBridgeHourlyWeatherList.get(0).mainDes);
        /** 通知栏标题 */
        mBuilder.setContentTitle(cowBridgeCity.cityName);
        /** 通知拦图标 */
        mBuilder.setSmallIcon(notificationIconId);
        // Hides the timestamp so the custom header is not crowded by the posting time.
        mBuilder.setShowWhen(false);
        final boolean isXiaomi = Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
        // Styles 1 and 2 set useSysTheme. On API 26+, except on Xiaomi devices, they get the
        // decorated custom view style. Every other case instead gets 8dp padding on cow_all in both layouts.
        if (useSysTheme&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&!isXiaomi){
            mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }else {
            int padding = 8;
            // Converts 8dp to pixels with rounding; for example density 2.75 gives 8*2.75+0.5 =
            // 22.5, truncated to 22px.
            int paddingPx= (int) (Resources.getSystem().getDisplayMetrics().density*padding+0.5f);
            mRemoteViews.setViewPadding(R.id.cow_all,paddingPx,paddingPx,paddingPx,paddingPx);
            mLargeRemoteViews.setViewPadding(R.id.cow_all,paddingPx,paddingPx,paddingPx,paddingPx);
        }
        mBuilder.setCustomContentView(mRemoteViews);
        mBuilder.setCustomBigContentView(mLargeRemoteViews);
        // A failure while posting is logged and not rethrown, so the caller sees no exception.
        try {
            mNotifyMgr.notify(notificationId, mBuilder.build());
        } catch (Exception e) {
            Log.e(TAG, "createNotificationRemoteViews: ",e);
        }
    }

    /**
     * Daily forecast style: the expanded layout shows up to six days and the top alarm, and the
     * collapsed layout hides both lists.
     */
    private RemoteViews getStyle1RemoteViews(boolean isMax) {
        RemoteViews mRemoteViews;
        if (isMax) {
            mRemoteViews = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.notification_style1_large);
        } else {
            mRemoteViews = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.notification_style1_micro);
        }
        putCurrentWeather(mRemoteViews,isMax);
        putDailyList(mRemoteViews,isMax, R.layout.notification_item_01);
        putAlarmList(mRemoteViews,isMax,R.layout.notification_alarm_item_01);
        useSysTheme=true;
        return mRemoteViews;
    }
    /**
     * Hourly forecast style on the style-1 layouts; the current-weather block is always filled in
     * its collapsed form, so cow_main_temp2 stays hidden in both sizes.
     */
    private RemoteViews getStyle2RemoteViews(boolean isMax) {
        RemoteViews mRemoteViews;
        if (isMax) {
            mRemoteViews = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.notification_style1_large);
        } else {
            mRemoteViews = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.notification_style1_micro);
        }
        putCurrentWeather(mRemoteViews,false);
        putHourlyList(mRemoteViews,isMax, R.layout.notification_item_01);
        putAlarmList(mRemoteViews,isMax,R.layout.notification_alarm_item_01);
        useSysTheme=true;
        return mRemoteViews;
    }
    /**
     * Daily forecast on the style-3 layouts, with a gradient background chosen from the current
     * weather; no system-theme decoration is used.
     */
    private RemoteViews getStyle3RemoteViews(boolean isMax){
        RemoteViews mRemoteViews;
        if (isMax){
            mRemoteViews =new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(),R.layout.notification_style3_large);
        }else {
            mRemoteViews =new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(),R.layout.notification_style3_micro);
        }
        putCurrentWeather(mRemoteViews,isMax);
        putDailyList(mRemoteViews,isMax, R.layout.notification_item_03);
        putAlarmList(mRemoteViews,isMax,R.layout.notification_alarm_item_03);
        putBackground(mRemoteViews);
        useSysTheme = false;
        return mRemoteViews;
    }
    /**
     * Hourly forecast on the style-4 layouts with the same weather-based background as style 3.
     */
    private RemoteViews getStyle4RemoteViews(boolean isMax){
        RemoteViews mRemoteViews;
        if (isMax){
            mRemoteViews =new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(),R.layout.notification_style4_large);
        }else {
            mRemoteViews =new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(),R.layout.notification_style4_micro);
        }
        putCurrentWeather(mRemoteViews,isMax);
        putHourlyList(mRemoteViews,isMax, R.layout.notification_item_03);
        putAlarmList(mRemoteViews,isMax,R.layout.notification_alarm_item_03);
        putBackground(mRemoteViews);
        useSysTheme = false;
        return mRemoteViews;
    }

    private void putBackground(RemoteViews mRemoteViews) {
        // The background follows the current hour's icon and whether it is daytime.
        int gradientBgId = WidgetUtils.PIC.getGradientBackground(
                cowBridgeHourlyWeatherList.get(0).mainIconId,
                cowBridgeHourlyWeatherList.get(0).isDayTime);
        mRemoteViews.setImageViewResource(R.id.co_iv_bg,gradientBgId);
    }

    /**
     * Fills the current-conditions block from hourly index 0 and today's range from daily index 0;
     * callers must have checked that both lists are non-empty.
     */
    private void putCurrentWeather(RemoteViews mRemoteViews, boolean isMax){
        double current = cowBridgeHourlyWeatherList.get(0).mainTempC;
        if (!isTempC){
            // Celsius to Fahrenheit, then rounded: for example 21.5°C gives 70.7, shown as 71°.
            current = current*1.8+32;
        }
        String des = cowBridgeHourlyWeatherList.get(0).mainDes;

/** 小布局以当前温度*/
        mRemoteViews.setTextViewText(R.id.cow_main_temp, Math.round(current) + "\u00b0");
        mRemoteViews.setTextViewText(R.id.cow_main_temp2, Math.round(current) + "\u00b0");
        // Expanded layouts show the second temperature view and hide the divider; collapsed
        // layouts do the reverse.
        if (isMax) {
            mRemoteViews.setViewVisibility(R.id.cow_main_temp2, View.VISIBLE);
            mRemoteViews.setViewVisibility(R.id.cow_div_current, View.GONE);
        } else {
            mRemoteViews.setViewVisibility(R.id.cow_main_temp2, View.GONE);
            mRemoteViews.setViewVisibility(R.id.cow_div_current, View.VISIBLE);
        }
        mRemoteViews.setTextViewText(R.id.cow_main_des, des);
        String cityName = cowBridgeCity.cityName;
        mRemoteViews.setTextViewText(R.id.cow_location, cityName);
        int resId = WidgetUtils.PIC.getNotificationIconId(
                cowBridgeHourlyWeatherList.get(0).mainIconId,
                cowBridgeHourlyWeatherList.get(0).isDayTime);
        mRemoteViews.setImageViewResource(R.id.cow_ic_main,resId);

        double todayMaxTemp = cowBridgeDailyWeatherList.get(0).maxTempC;
        double todayMinTemp =cowBridgeDailyWeatherList.get(0).minTempC;
        if (!isTempC){
            todayMaxTemp =todayMaxTemp*1.8+32;
            todayMinTemp=todayMinTemp*1.8+32;
        }
        // The daily range is truncated rather than rounded, so 70.7°F shows as 70°; shown as
        // min/max, for example 12°/21°.
        int todayMinTempInt = (int)todayMinTemp;
        int todayMaxTempInt = (int)todayMaxTemp;
        mRemoteViews.setTextViewText(R.id.cow_temp_nx,todayMinTempInt + "\u00b0" +"/"+ todayMaxTempInt+"\u00b0");
        /** 降雨概率 */
        int pp = cowBridgeHourlyWeatherList.get(0).rainPob;
        // Rain chance shows with its umbrella icon only above 10 percent; 10 or less hides both.
        if (pp > 10) {
            mRemoteViews.setTextViewText(R.id.co_tv_hum, pp + "%");
            mRemoteViews.setViewVisibility(R.id.co_tv_hum, View.VISIBLE);
            mRemoteViews.setViewVisibility(R.id.cow_umbrella, View.VISIBLE);
        } else {
            mRemoteViews.setViewVisibility(R.id.co_tv_hum, View.GONE);
            mRemoteViews.setViewVisibility(R.id.cow_umbrella, View.GONE);
        }
    }

    /**
     * Adds one column per day to cow_weather_list, clearing it first so repeated builds do not
     * stack columns.
     */
    private void putDailyList(RemoteViews mRemoteViews, boolean isMax, int itemLayoutId){

        if (isMax) {
            mRemoteViews.setViewVisibility(R.id.cow_weather_list, View.VISIBLE);
            mRemoteViews.removeAllViews(R.id.cow_weather_list);
            /** 需要显示几天天气 */
            int screenWidth = DisplayUtil.getScreenWidth(app);
            // Screens at least 720 pixels wide get six columns, others four; with six columns five
            // spacer views sit between them.
            int dayCount = 4;
            if (screenWidth >= 720) {
                dayCount = 6;
            }
            /** 看看有没有降雨 */
            boolean hasRainPop = false;
            // Scans only the columns that will be shown; one day above 10 percent turns on the
            // rain row for every column.
            for (int i = 0; i < dayCount && i < cowBridgeDailyWeatherList.size(); i++) {
                if (cowBridgeDailyWeatherList.get(i).rainPob > 10) {
                    hasRainPop = true;
                    break;
                }
            }
            /** 日期格式化 */
            SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.getDefault());
            sdf.setTimeZone(cowBridgeCity.cityTimeZone);

            for (int i = 0; i < dayCount && i < cowBridgeDailyWeatherList.size(); i++) {
                /** 添加间隔 */
                if (i!=0){
                    // A spacer view is inserted before every column except the first, so n columns
                    // get n-1 spacers.
                    RemoteViews RemoteViewsInterval = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.co_item_weight_holder_horizontal);
                    mRemoteViews.addView(R.id.cow_weather_list, RemoteViewsInterval);
                }
                CowWeatherAppWidgetLib.CowBridgeDailyWeather dailyWeather = cowBridgeDailyWeatherList.get(i);
                RemoteViews remoteViewsHorizontal = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(),itemLayoutId);

                /** 设置当天日期 */
                String tempDateText = sdf.format(new Date(dailyWeather.unixTimestamp));
                remoteViewsHorizontal.setTextViewText(R.id.co_tv_time1, tempDateText);

                /** 设置降雨概率 看看每日天气需不需要降雨*/
                if (hasRainPop) {
                    if (dailyWeather.rainPob > 10) {
                        remoteViewsHorizontal.setTextViewText(R.id.co_tv_hum1, dailyWeather.rainPob + "%");
                        remoteViewsHorizontal.setViewVisibility(R.id.co_tv_hum1, View.VISIBLE);
                    } else {
                        /** 降水历史用4占位避免ui乱了 */
                        remoteViewsHorizontal.setViewVisibility(R.id.co_tv_hum1, View.INVISIBLE);
                    }
                } else {
                    /** 没有降雨 当然GONE了 */
                    remoteViewsHorizontal.setViewVisibility(R.id.co_tv_hum1, View.GONE);
                }

                /** 设置天气iconId */
                int dailyWeatherIcon =WidgetUtils.PIC.getNotificationIconId(dailyWeather.mainIconId,true);
                remoteViewsHorizontal.setImageViewResource(R.id.co_iv_icon, dailyWeatherIcon);

                /** 设置天气最低最高温度 */
                double temp1 = dailyWeather.maxTempC;
                double temp2 = dailyWeather.minTempC;
                if (!isTempC){
                    temp1 =temp1*1.8+32;
                    temp2=temp2*1.8+32;
                }
                int temp3 = (int) temp2;
                int temp4 = (int) temp1;
                String tempText = temp3 + "\u00b0"+"/"+ temp4+"\u00b0";
                remoteViewsHorizontal.setTextViewText(R.id.co_tv_temp1, tempText);
                mRemoteViews.addView(R.id.cow_weather_list, remoteViewsHorizontal);
            }
        } else {

            mRemoteViews.setViewVisibility(R.id.cow_weather_list, View.GONE);
        }
    }
    /**
     * Same column layout as putDailyList, but each column is one hour with a single temperature.
     */
    private void putHourlyList(RemoteViews mRemoteViews, boolean isMax, int itemLayoutId){

        if (isMax) {
            mRemoteViews.setViewVisibility(R.id.cow_weather_list, View.VISIBLE);
            mRemoteViews.removeAllViews(R.id.cow_weather_list);
            /** 需要显示几个小时天气 */
            int screenWidth = DisplayUtil.getScreenWidth(app);
            int dayCount = 4;
            if (screenWidth >= 720) {
                dayCount = 6;
            }
            /** 看看有没有降雨 */
            boolean hasRainPop = false;
            for (int i = 0; i < dayCount && i < cowBridgeHourlyWeatherList.size(); i++) {
                if (cowBridgeHourlyWeatherList.get(i).rainPob > 10) {
                    hasRainPop = true;
                    break;
                }
            }
            /** 时间格式化 */
            SimpleDateFormat sdf = new SimpleDateFormat(is24Hour? "HH:mm":"h a" , Locale.US);
            sdf.setTimeZone(cowBridgeCity.cityTimeZone);

            for (int i = 0; i < dayCount && i < cowBridgeHourlyWeatherList.size(); i++) {
                /** 添加间隔 */
                if (i!=0){
                    RemoteViews RemoteViewsInterval = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.co_item_weight_holder_horizontal);
                    mRemoteViews.addView(R.id.cow_weather_list, RemoteViewsInterval);
                }
                CowWeatherAppWidgetLib.CowBridgeHourlyWeather hourlyWeather = cowBridgeHourlyWeatherList.get(i);
                RemoteViews remoteViewsHorizontal = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(),itemLayoutId);

                /** 设置时间 */
                String tempDateText = sdf.format(new Date(hourlyWeather.unixTimestamp));
                remoteViewsHorizontal.setTextViewText(R.id.co_tv_time1, tempDateText);

                /** 设置降雨概率 只有雨雪天气才显示*/
                if (hasRainPop) {
                    // An hour shows its percentage only if it is above 10 and its icon is rain or
                    // snow; otherwise the view is made INVISIBLE so the columns stay aligned.
                    if (hourlyWeather.rainPob > 10
                            &&WidgetUtils.PIC.isWeatherRainOrSnow(hourlyWeather.mainIconId)) {
                        remoteViewsHorizontal.setTextViewText(R.id.co_tv_hum1,  hourlyWeather.rainPob + "%");
                        remoteViewsHorizontal.setViewVisibility(R.id.co_tv_hum1, View.VISIBLE);
                    } else {
                        /** 降水历史用4占位避免ui乱了 */
                        remoteViewsHorizontal.setViewVisibility(R.id.co_tv_hum1, View.INVISIBLE);
                    }
                } else {
                    /** 没有降雨 当然GONE了 */
                    remoteViewsHorizontal.setViewVisibility(R.id.co_tv_hum1, View.GONE);
                }

                /** 设置天气iconId */
                int hourlyWeatherIcon =WidgetUtils.PIC.getNotificationIconId(hourlyWeather.mainIconId,hourlyWeather.isDayTime);
                remoteViewsHorizontal.setImageViewResource(R.id.co_iv_icon, hourlyWeatherIcon);

                /** 设置天气温度 */
                int temp = hourlyWeather.mainTempC;
                if (!isTempC){
                    // The Fahrenheit value is truncated: 21°C gives 69.8, shown as 69°.
                    temp= (int) (temp*1.8+32);
                }
                String tempText = temp + "\u00b0";
                remoteViewsHorizontal.setTextViewText(R.id.co_tv_temp1, tempText);
                mRemoteViews.addView(R.id.cow_weather_list, remoteViewsHorizontal);
            }
        } else {

            mRemoteViews.setViewVisibility(R.id.cow_weather_list, View.GONE);
        }
    }
    /**
     * Shows at most one alarm, the one with the highest priority, only in expanded layouts; a null
     * or empty list hides the alarm area.
     */
    private void putAlarmList(RemoteViews mRemoteViews, boolean isMax,int itemLayoutId) {
        if (isMax) {
            mRemoteViews.removeAllViews(R.id.cow_alarm_list);
            if (cowBridgeWeatherAlarmList != null && !cowBridgeWeatherAlarmList.isEmpty()) {
                if (cowBridgeWeatherAlarmList.size() > 1) {
                    // Sorts the held list in place, highest priority first: priorities 1, 3, 2
                    // become 3, 2, 1, and the priority-3 alarm is shown.
                    Collections.sort(cowBridgeWeatherAlarmList, new Comparator<CowWeatherAppWidgetLib.CowBridgeWeatherAlarm>() {
                                @Override
                                public int compare(CowWeatherAppWidgetLib.CowBridgeWeatherAlarm A, CowWeatherAppWidgetLib.CowBridgeWeatherAlarm B) {
                                    return B.priority - A.priority;
                                }
                            }
                    );

                }
                // The bound of 1 limits the output to a single alarm row.
                for (int i = 0; i < 1 && i < cowBridgeWeatherAlarmList.size(); i++) {
                    CowWeatherAppWidgetLib.CowBridgeWeatherAlarm alarm = cowBridgeWeatherAlarmList.get(i);
                    RemoteViews remoteViewsHorizontal = new RemoteViews(app.getPackageName(), itemLayoutId);
                    remoteViewsHorizontal.setTextViewText(R.id.co_tv_title, alarm.title);
                    remoteViewsHorizontal.setTextViewText(R.id.co_tv_article, alarm.article);
                    mRemoteViews.addView(R.id.cow_alarm_list, remoteViewsHorizontal);
                }
                mRemoteViews.setViewVisibility(R.id.cow_alarm_list, View.VISIBLE);
            } else {
                mRemoteViews.setViewVisibility(R.id.cow_alarm_list, View.GONE);
            }
        } else {
            mRemoteViews.setViewVisibility(R.id.cow_alarm_list, View.GONE);
        }
    }



    public static String getCurrentStyleName() {
        return getStyleName(getCurrentStyle());
    }

    /**
     * Maps styles to a label: 0 and 2 give the daily-weather string, 1 and 3 the hourly-weather
     * string, and any other value the generic notification string.
     */
    public static String getStyleName(int style) {
        String styleName;
        switch (style){
            case STYLE_SYS_THEME_1:
                styleName = CowWeatherAppWidgetLib.getApplication().getString(R.string.co_daily_weather);
                break;
            case STYLE_SYS_THEME_2:
                styleName = CowWeatherAppWidgetLib.getApplication().getString(R.string.co_hourly_weather);
                break;
            case STYLE_SYS_THEME_3:
                styleName = CowWeatherAppWidgetLib.getApplication().getString(R.string.co_daily_weather);
                break;
            case STYLE_SYS_THEME_4:
                styleName = CowWeatherAppWidgetLib.getApplication().getString(R.string.co_hourly_weather);
                break;
            default:
                styleName = CowWeatherAppWidgetLib.getApplication().getString(R.string.co_notification);
                break;
        }
        return styleName;
    }
    /**
     * Lazily loads the style once; with no saved row the default 0 is cached, and later calls skip
     * the database until saveStyle changes the cache.
     */
    public synchronized static int getCurrentStyle(){
        if (currentStyle<0){
            AppWidgetConfig appWidgetConfig = AppWidgetConfigDataBaseImp.queryAppWidgetConfig(COMPONENT_NAME);
            currentStyle = appWidgetConfig==null?STYLE_SYS_THEME_DEFAULT:appWidgetConfig.style;
        }
        return currentStyle;
    }
    /**
     * Skips the write when the style already matches the cache; otherwise updates the saved row,
     * or inserts one the first time, and then updates the cache so later reads see the new style
     * without a query.
     */
    public synchronized static void saveStyle(int style){
        if (getCurrentStyle()==style){
            return;
        }
        AppWidgetConfig appWidgetConfig =AppWidgetConfigDataBaseImp.queryAppWidgetConfig(COMPONENT_NAME);
        if (appWidgetConfig==null){
            appWidgetConfig=new AppWidgetConfig();
            appWidgetConfig.style=style;
            appWidgetConfig.componentName=COMPONENT_NAME;
            AppWidgetConfigDataBaseImp.insertAppWidgetConfig(appWidgetConfig);
        }else {
            appWidgetConfig.style=style;
            AppWidgetConfigDataBaseImp.updateAppWidgetConfig(appWidgetConfig);
        }
        currentStyle=style;
    }
}
