/*
 * Builds the RemoteViews content for one family of home-screen weather widgets, choosing among ten
 * style builders by the stored style number. getRemoteViews is the entry point: it resolves the
 * widget's city through CowWeatherAppWidgetLib's data callback, then caches the city, the hourly
 * and daily lists, and the unit and clock settings in instance fields. It then hands off to one
 * private builder per style, and that builder reads those fields. Downloadable styles first pass
 * through preRemoteView, which returns a membership reminder, a download prompt or a progress
 * view, and returns null only when the theme is fully downloaded; only then does the builder load
 * bitmaps with WidgetOnlineManager.getBitmapFromTheme. Every builder wires tap targets through the
 * onClick helpers, and onReceive handles the change-city action those location targets carry, plus
 * a resource-download action.
 */
package ixsanix.lib.appwidget.widgetstyle5x2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.WidgetUtils;
import ixsanix.lib.appwidget.database.AppWidgetConfig;
import ixsanix.lib.appwidget.online.WidgetOnlineManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends WidgetStyle5x2 and overrides getRemoteViews, getLoadingRemoteViews and onReceive.
 * getAppWidgetConfig, saveCityId, saveStyle and notifyUpdate are not declared here, so they come
 * from the superclass chain.
 */
public class WidgetStyle5x2Imp extends WidgetStyle5x2 {

    /**
     * Builds the change-city action string on every call from the application's package name and
     * TAG, with no separator before "widget.". For a package "a.b" the result is
     * "a.bwidget.WidgetStyle5x2Imp.action.ACTION_CHANGE_CITY". onClickLocationIntents attaches
     * this same string to tap targets and onReceive compares against it, so one change here moves
     * both sides together. getApplication() must be non-null when this runs, which onReceive
     * checks first.
     */
    public static String ACTION_CHANGE_CITY(){
        return CowWeatherAppWidgetLib.getApplication().getPackageName() + "widget." + TAG + ".action.ACTION_CHANGE_CITY";
    }

    /**
     * Simple class name, used as the log tag and inside the action string above. Renaming the
     * class therefore also changes the change-city action.
     */
    public static final String TAG = WidgetStyle5x2Imp.class.getSimpleName();

    /**
     * Per-update snapshot filled by getRemoteViews and read by the private builders and the
     * onClick helpers. Before it dispatches to a builder, getRemoteViews has made cowBridgeCity
     * non-null. The two lists may still be null or short, so each builder checks their sizes
     * before indexing.
     */
    public CowWeatherAppWidgetLib.CowBridgeCity cowBridgeCity;
    public List<CowWeatherAppWidgetLib.CowBridgeHourlyWeather> cowBridgeHourlyWeatherList;
    public List<CowWeatherAppWidgetLib.CowBridgeDailyWeather> cowBridgeDailyWeatherList;
    /**
     * Unit and clock flags copied from the data callback on each update. When isTempC is false,
     * every temperature in the builders goes through F = C × 1.8 + 32 before rounding, so 20 °C
     * becomes 68 °F and -40 stays -40.
     */
    public boolean is24Hour;
    public boolean isTempC;
    /**
     * Date pattern from the data callback. Only getBlackFromTheme reads it, and it strips the year
     * part first.
     */
    public String dateFormate;
    /**
     * Context of the latest getRemoteViews call. getStampFromTheme uses it to load the localized
     * co_today label.
     */
    public Context context;

    /**
     * Runs on the library's cached executor, which onReceive starts when the change-city action
     * arrives. WidgetUtils.newCityIdOrStartManager is given the current config and returns a city
     * id or a negative number. Only a non-negative id is saved with saveCityId and followed by
     * notifyUpdate. A negative result leaves the stored city and the widget as they were.
     */
    public Runnable changeCityRunnable = new Runnable() {
        @Override
        public void run() {
            int newCityId = WidgetUtils.newCityIdOrStartManager(getAppWidgetConfig());
            if (newCityId >= 0) {
                saveCityId(newCityId);
                notifyUpdate();
            }
        }
    };


    /**
     * Thin wrapper over the WidgetUtils no-city view. getRemoteViews returns it when neither the
     * stored id nor the fallback id yields city data.
     */
    private RemoteViews noCityRemoteViews() {
        return WidgetUtils.noCityRemoteViews();
    }

    /**
     * Every builder returns this placeholder when its lists are too short to draw. By that point
     * the builder has already asked the callback to refresh the missing data.
     */
    private RemoteViews updatingRemoteViews() {
        return WidgetUtils.updatingRemoteViews();
    }

    /**
     * Gatekeeper for downloadable styles: a null result is the only signal that the caller may
     * build its own layout. When shouldVip is true and getVipLevel() is below 1, the call stops at
     * a reminder view. Otherwise the download state decides. Progress 0 with no running download
     * returns a prompt to fetch the resource, and progress 100 returns null. Any other case,
     * including progress 0 while a download is running, returns a progress view. setRemindWidget
     * is true exactly when a prompt or a progress view is returned.
     */
    private RemoteViews preRemoteView(int title, String defaultNameOfCowtheme, String md5cowtheme, long sizeOfCowtheme, boolean shouldVip) {
        boolean isVIP = CowWeatherAppWidgetLib.getCowDataStreamCallback().getVipLevel() >= 1;
        if (shouldVip && !isVIP) {
            WidgetOnlineManager.setRemindWidget(false);
            return WidgetUtils.noVipRemindRemoteViews(title);
        }
        // Looks up the download state from the name, md5cowtheme and size that getRemoteViews
        // passes in. The builder later loads bitmaps under that same name string, so the two must
        // match.
        WidgetOnlineManager.RemoteWidgetStyle remoteWidgetStyle = WidgetOnlineManager.getRemoteWidgetStyle(defaultNameOfCowtheme, md5cowtheme, sizeOfCowtheme);
        int progress = remoteWidgetStyle.getProgress();
        // For example, progress 40 falls to the final else and puts 40 into the progress view.
        // Progress 0 with isRunning() true also lands there and shows 0.
        if (progress == 0 && !remoteWidgetStyle.isRunning()) {
            WidgetOnlineManager.setRemindWidget(true);
            return WidgetUtils.shouldUpdateResourceRemoteViews(getClass(), title, defaultNameOfCowtheme, md5cowtheme, sizeOfCowtheme);
        } else if (progress == 100) {
            WidgetOnlineManager.setRemindWidget(false);
        } else {
            WidgetOnlineManager.setRemindWidget(true);
            return WidgetUtils.updatingResourceRemoteViews(getClass(), title, defaultNameOfCowtheme, md5cowtheme, sizeOfCowtheme, progress);
        }
        // Reached only from the progress == 100 branch. The caller then draws the themed layout.
        return null;
    }

    /**
     * Synchronized because each call overwrites the shared snapshot fields that the builders read,
     * and the builder runs inside this lock. Two widgets updating at once therefore cannot
     * interleave their cities or lists. The fields are cleared first, so a failed lookup never
     * leaves the previous city's lists for a later builder.
     */
    @Override
    public synchronized RemoteViews getRemoteViews(Context context, final AppWidgetConfig appWidgetConfig, int appWidgetId) {
        // Returns early, before any field is touched, when the data source reports no city at all.
        if (!CowWeatherAppWidgetLib.getCowDataStreamCallback().isHasCity()) {
            return WidgetUtils.noCityRemoteViews();
        }
        this.context = context;
        cowBridgeCity = null;
        cowBridgeHourlyWeatherList = null;
        cowBridgeDailyWeatherList = null;
        // City resolution tries the stored id first. A negative id, or a lookup that returns null,
        // falls back to newWidgetCityId. Only a city found through that fallback is persisted with
        // saveCityId. For example, stored id 3 whose data is gone is replaced by whatever id the
        // callback proposes. If that lookup also fails, the no-city view is shown and the saved id
        // is left unchanged.
        int originCityId = appWidgetConfig.cityId;
        int newCityId = originCityId;
        if (originCityId >= 0) {
            cowBridgeCity = CowWeatherAppWidgetLib.getCowDataStreamCallback().getCityData(originCityId);
        }
        if (cowBridgeCity == null) {
            newCityId = CowWeatherAppWidgetLib.getCowDataStreamCallback().newWidgetCityId(originCityId);
            if (newCityId >= 0) {
                cowBridgeCity = CowWeatherAppWidgetLib.getCowDataStreamCallback().getCityData(newCityId);
            }
            if (cowBridgeCity == null) {
                return noCityRemoteViews();
            }
            saveCityId(newCityId);
        }
        // Settings are re-read on every update, so a unit or clock change in the app appears on
        // the next redraw without any extra wiring.
        is24Hour = CowWeatherAppWidgetLib.getCowDataStreamCallback().is24H();
        isTempC = CowWeatherAppWidgetLib.getCowDataStreamCallback().isTempC();
        dateFormate = CowWeatherAppWidgetLib.getCowDataStreamCallback().dateFormat();
        // Lists are loaded for newCityId. That equals the stored id unless the fallback replaced
        // it, so the lists always belong to cowBridgeCity.
        cowBridgeHourlyWeatherList = CowWeatherAppWidgetLib.getCowDataStreamCallback().getHourlyData(newCityId);
        cowBridgeDailyWeatherList = CowWeatherAppWidgetLib.getCowDataStreamCallback().getDailyData(newCityId);

        //所有布局
        RemoteViews views;
        // The style number picks the builder. Each downloadable case passes its title resource,
        // theme name, md5cowtheme and size to preRemoteView and builds only when the result is
        // null. All nine downloadable cases pass true for shouldVip. Style 0 is the built-in metal
        // layout. Any other number is rewritten to 0 with saveStyle, so the next update goes
        // straight to case 0.
        switch (appWidgetConfig.style) {
            case 1:
                views = preRemoteView(R.string.co_summer_style, "summer2", "B3A4D3AD421FD6BFDF141E2310E57BEF", 329137, true);
                if (views == null) {
                    views = getSummerFromTheme();
                }
                break;
            case 102:
                views = preRemoteView(R.string.co_warm_cabin_style, "warmcabin", "0B611E453A9686EF38EC2FBBB6902653", 309713L, true);
                if (views == null) {
                    views = getHouseFromTheme();
                }
                break;
            case 103:
                views = preRemoteView(R.string.co_green_city_style, "greencity", "19C1206E74C7997A08B2E8D3DF5437C0", 664355L, true);
                if (views == null) {
                    views = getCityFromTheme();
                }
                break;
            case 104:
                views = preRemoteView(R.string.co_technological_style, "tech", "776745BE3D790934CE800EF66FC925BD", 434814L, true);
                if (views == null) {
                    views = getTechFromTheme();
                }
                break;
            case 105:
                views = preRemoteView(R.string.co_illustration_style, "illustration", "707CD88CF28135FA2877BDA55D08AB59", 1144300L, true);
                if (views == null) {
                    views = getIllustrationFromTheme();
                }
                break;
            case 106:
                views = preRemoteView(R.string.co_japanese_style, "wafuu", "D3DB5932B372956FF96162A6F22C2420", 255625L, true);
                if (views == null) {
                    views = getWafuuFromTheme();
                }
                break;
            case 107:
                views = preRemoteView(R.string.co_black_style, "black", "CB5DF44615B188E9E5A990C480D09E2A", 438888L, true);
                if (views == null) {
                    views = getBlackFromTheme();
                }
                break;
            case 108:
                views = preRemoteView(R.string.co_earth_style, "earth", "AD088CEBC625F632A09521C896C7776B", 457768L, true);
                if (views == null) {
                    views = getEarthFromTheme();
                }
                break;
            case 109:
                views = preRemoteView(R.string.co_stamp_style, "stamp", "D8B4A9AF7735EB0373FD98DB783725C4", 203824L, true);
                if (views == null) {
                    views = getStampFromTheme();
                }
                break;
            case 0:
                views = getMetalFromDefault();
                break;
            default:
                saveStyle(0);
                views = getMetalFromDefault();
                break;
        }
        return views;
    }

    /**
     * Returns null on every call; this style provides no separate loading layout.
     */
    @Override
    public RemoteViews getLoadingRemoteViews(Context context, AppWidgetConfig appWidgetConfig, int appWidgetId) {
        return null;
    }

    /**
     * Built-in style drawn from bundled R.drawable images, which is why it does not go through
     * preRemoteView. Refreshing and drawing use different limits. Onehourly list with 6 or fewer
     * entries, or a daily list with 4 or fewer, triggers onUpdateHourly or onUpdateDaily. Drawing
     * needs at least 2 hourly and 4 daily entries. With 5 daily entries nothing is requested; with
     * 4, a refresh is requested and the widget is still drawn; with 3, a refresh is requested and
     * the updating view is shown.
     */
    private RemoteViews getMetalFromDefault() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 4) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 3) {
            return updatingRemoteViews();
        }
        RemoteViews views;
        // Two manufacturer strings, compared in lower case, select the alternate _2 layout; every
        // other device gets the standard metal layout. The same view ids are then set on whichever
        // layout was chosen.
        if (Build.MANUFACTURER.toLowerCase().equals("xiaomi") || Build.MANUFACTURER.toLowerCase().equals("meizu")) {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget05_metal_style_2);
        } else {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget05_metal_style);
        }

        String location = cowBridgeCity.cityName;
        {
            views.setImageViewResource(R.id.cow_ic_location, R.drawable.widget05_ic_positioning);
            views.setTextViewText(R.id.cow_location, location);
        }

        // The clocks show the city's time rather than the device's, because setTimeZone is called
        // on the clock views through RemoteViews reflection with this zone id.
        String timeZoneId = cowBridgeCity.cityTimeZone.getID();
        {
            // The 12-hour and 24-hour formats get the same pattern, so the hour view follows the
            // app's is24Hour flag regardless of the device's own setting. HH gives 00–23 and hh
            // gives 01–12. The minute view receives only the time zone, so its pattern comes from
            // the layout.
            if (is24Hour) {
                views.setCharSequence(R.id.cow_tc_h, "setFormat12Hour", "HH");
                views.setCharSequence(R.id.cow_tc_h, "setFormat24Hour", "HH");
            } else {
                views.setCharSequence(R.id.cow_tc_h, "setFormat12Hour", "hh");
                views.setCharSequence(R.id.cow_tc_h, "setFormat24Hour", "hh");
            }
            views.setString(R.id.cow_tc_h, "setTimeZone", timeZoneId);
            views.setString(R.id.cow_tc_m, "setTimeZone", timeZoneId);
        }
        // The location block carries the change-city action, which comes back through onReceive.
        onClickLocationIntents(views, R.id.cow_div_location);
        // The current reading is the first hourly entry, stored in Celsius and converted only when
        // isTempC is false.
        double mainTemp = cowBridgeHourlyWeatherList.get(0).mainTempC;
        if (!isTempC) {
            mainTemp = mainTemp * 1.8 + 32d;
        }
        String main_des = cowBridgeHourlyWeatherList.get(0).mainDes;
        // current temperature drawn as digit images
        int mainTempValue = (int) Math.round(mainTemp);
        // The rounded value is drawn as digit images taken from the right end of its decimal
        // string, with the minus drawn as a separate image. Because of the magnitude thresholds
        // below, the minus character is never looked up as a digit. For example, -12 gives the
        // text "-12": the minus is shown, the hundreds view is hidden, the tens digit is '1' at
        // length-2 and the ones digit is '2'. The value 105 gives '1', '0' and '5'.
        String mainTempText = mainTempValue + "";
        if (mainTempValue >= 0) {
            views.setViewVisibility(R.id.cow_ic_minus, View.GONE);
        } else {
            views.setImageViewResource(R.id.cow_ic_minus, R.drawable.widget05_digital01_negative);
            views.setViewVisibility(R.id.cow_ic_minus, View.VISIBLE);
        }
        // The thresholds match the digit count. When |v| ≥ 100 the number has three digits, so
        // length-3 is the hundreds digit even with a leading minus; "-105" gives '1'. Values
        // between -9 and 9 hide both the tens and the hundreds views.
        if (mainTempValue >= 100 || mainTempValue <= -100) {
            views.setViewVisibility(R.id.cow_ic_d100, View.VISIBLE);
            char wChar = mainTempText.charAt(mainTempText.length() - 3);
            views.setImageViewResource(R.id.cow_ic_d100, WidgetUtils.PIC.getMetalNumName(wChar));
        } else {
            views.setViewVisibility(R.id.cow_ic_d100, View.GONE);
        }
        if (mainTempValue >= 10 || mainTempValue <= -10) {
            views.setViewVisibility(R.id.cow_ic_d10, View.VISIBLE);
            char wChar = mainTempText.charAt(mainTempText.length() - 2);
            views.setImageViewResource(R.id.cow_ic_d10, WidgetUtils.PIC.getMetalNumName(wChar));
        } else {
            views.setViewVisibility(R.id.cow_ic_d10, View.GONE);
        }
        {
            // The ones digit is always drawn, so 0 shows a single zero image next to the degree
            // image.
            char wChar = mainTempText.charAt(mainTempText.length() - 1);
            views.setImageViewResource(R.id.cow_ic_d1, WidgetUtils.PIC.getMetalNumName(wChar));
            views.setImageViewResource(R.id.cow_ic_degree, R.drawable.widget05_digital01_degree);
        }
        views.setTextViewText(R.id.cow_main_des, "" + main_des);

        int weatherIconId = cowBridgeHourlyWeatherList.get(0).mainIconId;
        boolean isDayTime = cowBridgeHourlyWeatherList.get(0).isDayTime;
        {
            // The main icon uses the current hourly entry's day/night flag. The two forecast icons
            // below always pass true.
            int ic_main = WidgetUtils.PIC.getMetalIconName(weatherIconId, isDayTime);
            views.setImageViewResource(R.id.cow_ic_main, ic_main);
        }
        onClickMainWeather(views, R.id.cow_div_current);
        {
            //星期和日期
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
            // Dates are formatted in the city's time zone, so each daily timestamp lands on the
            // city's calendar date. A timestamp at local midnight in a city east of the device's
            // zone would otherwise print as the previous date.
            simpleDateFormat.setTimeZone(cowBridgeCity.cityTimeZone);
            // Daily index 0 is treated as today: its high and low fill the main block and its date
            // fills cow_date. Indices 1 and 2 fill the two forecast cells, and each cell gets its
            // own daily tap target.
            CowWeatherAppWidgetLib.CowBridgeDailyWeather cowBridgeDailyWeather = cowBridgeDailyWeatherList.get(0);
            double max = cowBridgeDailyWeather.maxTempC;
            double min = cowBridgeDailyWeather.minTempC;
            if (!isTempC) {
                max = max * 1.8 + 32d;
                min = min * 1.8 + 32d;
            }
            String dateText = simpleDateFormat.format(new Date(cowBridgeDailyWeather.unixTimestamp));
            views.setTextViewText(R.id.cow_date, dateText);
            views.setImageViewResource(R.id.co_ic_htemp, R.drawable.widget05_ic_temperature_highest);
            views.setImageViewResource(R.id.co_ic_ltemp, R.drawable.widget05_ic_temperature_lowest);
            // Math.round returns a long, so these print as whole numbers: 23.5 becomes 24 and -0.5
            // becomes 0.
            views.setTextViewText(R.id.cow_max_temp, Math.round(max) + "°");
            views.setTextViewText(R.id.cow_min_temp, Math.round(min) + "°");
            onClickDailyWeather(views, R.id.cow_div_day1, cowBridgeDailyWeather.dailyId);
            cowBridgeDailyWeather = cowBridgeDailyWeatherList.get(1);
            dateText = simpleDateFormat.format(new Date(cowBridgeDailyWeather.unixTimestamp));
            views.setTextViewText(R.id.cow_date_nx, dateText);
            weatherIconId = cowBridgeDailyWeather.mainIconId;
            views.setImageViewResource(R.id.cow_ic_nx, WidgetUtils.PIC.getMetalIconName(weatherIconId, true));
            max = cowBridgeDailyWeather.maxTempC;
            min = cowBridgeDailyWeather.minTempC;
            if (!isTempC) {
                max = max * 1.8 + 32d;
                min = min * 1.8 + 32d;
            }
            // Forecast cells print the low before the high, for example "12°/21°".
            views.setTextViewText(R.id.cow_temp_nx, Math.round(min) + "°/" + Math.round(max) + "°");
            onClickDailyWeather(views, R.id.cow_div_day2, cowBridgeDailyWeather.dailyId);
            cowBridgeDailyWeather = cowBridgeDailyWeatherList.get(2);
            dateText = simpleDateFormat.format(new Date(cowBridgeDailyWeather.unixTimestamp));
            views.setTextViewText(R.id.cow_date_nx2, dateText);
            weatherIconId = cowBridgeDailyWeather.mainIconId;
            views.setImageViewResource(R.id.cow_ic_nx2, WidgetUtils.PIC.getMetalIconName(weatherIconId, true));
            max = cowBridgeDailyWeather.maxTempC;
            min = cowBridgeDailyWeather.minTempC;
            if (!isTempC) {
                max = max * 1.8 + 32d;
                min = min * 1.8 + 32d;
            }
            views.setTextViewText(R.id.cow_temp_nx2, Math.round(min) + "°/" + Math.round(max) + "°");
            onClickDailyWeather(views, R.id.cow_div_day3, cowBridgeDailyWeather.dailyId);
        }
        // Tap targets are attached only after the content is set. Each onClick helper reads
        // cowBridgeCity, which is non-null by this point.
        onClickTime(views, R.id.cow_div_clock);
        return views;
    }

    /**
     * Uses only hourly data, so only the hourly rules apply. Fewer than 7 entries requests a
     * refresh, and fewer than 2 shows the updating view. Every image comes from the downloaded
     * theme "summer2", the same name getRemoteViews passed to preRemoteView, so this runs only
     * after that download reached 100.
     */
    private RemoteViews getSummerFromTheme() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        RemoteViews views;
        // Same two-manufacturer test as the metal style, with both sides lower-cased.
        if (Build.MANUFACTURER.toLowerCase().equals("Xiaomi".toLowerCase()) || Build.MANUFACTURER.toLowerCase().equals("Meizu".toLowerCase())) {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget02_summer_style_2);
        } else {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget02_summer_style);
        }
        String location = cowBridgeCity.cityName;
        {
            views.setTextViewText(R.id.cow_location, location);
        }

        String timeZoneId = cowBridgeCity.cityTimeZone.getID();
        // Both branches append the am/pm marker a. The 24-hour branch therefore prints a value
        // like 14:05 PM, and the 12-hour branch 02:05 PM.
        if (is24Hour) {
            views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "HH:mm a");
            views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "HH:mm a");
        } else {
            views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "hh:mm a");
            views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "hh:mm a");
        }
        views.setString(R.id.cow_tc_now, "setTimeZone", timeZoneId);
        // The date clock receives only the time zone; its pattern comes from the layout.
        views.setString(R.id.cow_tc_today, "setTimeZone", timeZoneId);
        onClickLocationIntents(views, R.id.cow_div_location);
        double mainTemp = cowBridgeHourlyWeatherList.get(0).mainTempC;
        if (!isTempC) {
            mainTemp = mainTemp * 1.8 + 32d;
        }
        String main_des = cowBridgeHourlyWeatherList.get(0).mainDes;
        {
            views.setTextViewText(R.id.cow_main_temp, Math.round(mainTemp) + "°");
            views.setTextViewText(R.id.cow_main_des, main_des);
        }

        int weatherIconId = cowBridgeHourlyWeatherList.get(0).mainIconId;
        boolean isDayTime = cowBridgeHourlyWeatherList.get(0).isDayTime;
        {
            // The icon and background are chosen by weather icon id and day/night flag. The
            // foreground is a single fixed image from the same theme.
            Bitmap bitmap_ic_main = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getSummerIconName(weatherIconId, isDayTime), "summer2");
            views.setImageViewBitmap(R.id.cow_ic_main, bitmap_ic_main);

            Bitmap bitmap_bg = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getSummerBgName(weatherIconId, isDayTime), "summer2");
            views.setImageViewBitmap(R.id.cow_summer_bg, bitmap_bg);

            Bitmap bitmap_fg = WidgetOnlineManager.getBitmapFromTheme("widget02_bg", "summer2");
            views.setImageViewBitmap(R.id.cow_summer_fg, bitmap_fg);
        }
        onClickMainWeather(views, R.id.cow_div_current);
        onClickTime(views, R.id.cow_div_clock);
        // The whole-widget container cow_all also opens main weather, in addition to the
        // current-weather block above.
        onClickMainWeather(views, R.id.cow_all);
        return views;
    }

    /**
     * Same data rules as the summer style: hourly only, refresh below 7 entries, draw with at
     * least 2. The two manufacturer strings tested here differ from the metal and summer tests,
     * and they pick the _2 cabin layout.
     */
    private RemoteViews getHouseFromTheme() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        RemoteViews views;
        if (Build.MANUFACTURER.toLowerCase().equals("oppo") || Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget06_warm_cabin_2);
        } else {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget06_warm_cabin);
        }

        String location = cowBridgeCity.cityName;
        {
            views.setTextViewText(R.id.cow_location, location);
        }

        String timeZoneId = cowBridgeCity.cityTimeZone.getID();
        {
            // In 12-hour mode the date line carries the am/pm marker, and the time uses h:mm
            // without a leading zero, for example "9:05". In 24-hour mode the time uses HH:mm, for
            // example "09:05". The leading space in the date pattern is printed as part of the
            // text.
            if (is24Hour) {
                views.setCharSequence(R.id.cow_tc_today, "setFormat12Hour", " MM/dd EEEE");
                views.setCharSequence(R.id.cow_tc_today, "setFormat24Hour", " MM/dd EEEE");
                views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "HH:mm");
                views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "HH:mm");
            } else {
                views.setCharSequence(R.id.cow_tc_today, "setFormat12Hour", " MM/dd EEEE a");
                views.setCharSequence(R.id.cow_tc_today, "setFormat24Hour", " MM/dd EEEE a");
                views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "h:mm");
                views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "h:mm");
            }
            views.setString(R.id.cow_tc_now, "setTimeZone", timeZoneId);
            views.setString(R.id.cow_tc_today, "setTimeZone", timeZoneId);
            // Here the location text itself is the change-city tap target.
            onClickLocationIntents(views, R.id.cow_location);
        }

        double mainTemp = cowBridgeHourlyWeatherList.get(0).mainTempC;
        if (!isTempC) {
            mainTemp = mainTemp * 1.8 + 32d;
        }
        String main_des = cowBridgeHourlyWeatherList.get(0).mainDes;
        {
            views.setTextViewText(R.id.cow_main_temp, Math.round(mainTemp) + "°");
            views.setTextViewText(R.id.cow_main_des, main_des);
        }

        int weatherIconId = cowBridgeHourlyWeatherList.get(0).mainIconId;
        boolean isDayTime = cowBridgeHourlyWeatherList.get(0).isDayTime;
        {
            // Both images are chosen by icon id and day/night flag from the "warmcabin" theme. The
            // background image is set on the cow_cabin_fg view.
            Bitmap bitmap_ic_main = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getCabinIconName(weatherIconId, isDayTime), "warmcabin");
            views.setImageViewBitmap(R.id.cow_ic_main, bitmap_ic_main);
            //bg
            Bitmap bitmap_fg = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getCabinBgName(weatherIconId, isDayTime), "warmcabin");
            views.setImageViewBitmap(R.id.cow_cabin_fg, bitmap_fg);
        }

        onClickMainWeather(views, R.id.cow_ic_main);

        // The resolution view is shown only when the library's useDebug flag is true.
        if (CowWeatherAppWidgetLib.useDebug) {
            views.setViewVisibility(R.id.resolution, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.resolution, View.GONE);
        }
        onClickTime(views, R.id.cow_div_clock);
        onClickMainWeather(views, R.id.cow_all);
        return views;
    }

    /**
     * Measures its own build time and logs it with Log.d at the end. Its data rules match the
     * metal style: refresh below 7 hourly or 5 daily entries, draw with at least 2 hourly and 4
     * daily. It reads only daily indices 0 and 1.
     */
    private RemoteViews getTechFromTheme() {
        long startMillis = System.currentTimeMillis();
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 4) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 3) {
            return updatingRemoteViews();
        }
        RemoteViews views;
        // The same two manufacturer strings as the cabin style select the thin2 layout.
        if (Build.MANUFACTURER.toLowerCase().equals("oppo") || Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget08_tek_style_thin2);
        } else {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget08_tek_style_thin);
        }
        {
            Bitmap bitmap_bg = WidgetOnlineManager.getBitmapFromTheme("widget05_bg_backdrop04", "tech");
            views.setImageViewBitmap(R.id.cow_tek_bg, bitmap_bg);

            Bitmap ic_location = WidgetOnlineManager.getBitmapFromTheme("widget08_digital01_location", "tech");
            views.setImageViewBitmap(R.id.cow_ic_location, ic_location);
            views.setTextViewText(R.id.cow_location, cowBridgeCity.cityName);
            onClickLocationIntents(views, R.id.cow_div_location);
            {
                CowWeatherAppWidgetLib.CowBridgeDailyWeather dailyWeather = cowBridgeDailyWeatherList.get(0);

                // Uses two formatters in the city's zone. Today's label gets month/day followed by
                // the short weekday; the next-day cell gets the weekday alone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd E", Locale.getDefault());
                SimpleDateFormat weekFormat = new SimpleDateFormat("E", Locale.getDefault());
                simpleDateFormat.setTimeZone(cowBridgeCity.cityTimeZone);
                weekFormat.setTimeZone(cowBridgeCity.cityTimeZone);
                String dateText = simpleDateFormat.format(new Date(dailyWeather.unixTimestamp));
                views.setTextViewText(R.id.cow_date, dateText);

                double max = dailyWeather.maxTempC;
                double min = dailyWeather.minTempC;
                if (!isTempC) {
                    max = max * 1.8 + 32d;
                    min = min * 1.8 + 32d;
                }
                {
                    Bitmap ic_high = WidgetOnlineManager.getBitmapFromTheme("widget08_digital01_high", "tech");
                    views.setImageViewBitmap(R.id.co_ic_htemp, ic_high);
                    Bitmap ic_low = WidgetOnlineManager.getBitmapFromTheme("widget08_digital01_low", "tech");
                    views.setImageViewBitmap(R.id.co_ic_ltemp, ic_low);
                    views.setTextViewText(R.id.cow_max_temp, Math.round(max) + "°");
                    views.setTextViewText(R.id.cow_min_temp, Math.round(min) + "°");
                }
                // Daily index 1 fills the single forecast cell, whose tap target is
                // cow_div_date_nx rather than a day2 container.
                onClickDailyWeather(views, R.id.cow_div_day1, dailyWeather.dailyId);
                dailyWeather = cowBridgeDailyWeatherList.get(1);
                String weekText = weekFormat.format(new Date(dailyWeather.unixTimestamp));
                views.setTextViewText(R.id.cow_date_nx, weekText);
                Bitmap ic_nx = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getTechIconName(dailyWeather.mainIconId, true), "tech");
                views.setImageViewBitmap(R.id.cow_ic_nx, ic_nx);
                max = dailyWeather.maxTempC;
                min = dailyWeather.minTempC;
                if (!isTempC) {
                    max = max * 1.8 + 32d;
                    min = min * 1.8 + 32d;
                }
                views.setTextViewText(R.id.cow_temp_nx, Math.round(min) + "°/" + Math.round(max) + "°");
                onClickDailyWeather(views, R.id.cow_div_date_nx, dailyWeather.dailyId);
            }
            Bitmap iv_round = WidgetOnlineManager.getBitmapFromTheme("widget05_bg_backdrop03", "tech");
            views.setImageViewBitmap(R.id.cow_iv_round, iv_round);
            double mainTemp = cowBridgeHourlyWeatherList.get(0).mainTempC;
            if (!isTempC) {
                mainTemp = mainTemp * 1.8 + 32d;
            }
            int mainTempValue = (int) Math.round(mainTemp);
            // The two cow_po views switch by the length of the temperature text, minus sign
            // included. Three or more characters make both INVISIBLE; two make cow_po_1 INVISIBLE
            // and cow_po_2 GONE; one makes both GONE. For example, "7" gives both GONE, "-7" and
            // "23" give one INVISIBLE, and "-23" and "105" give both INVISIBLE. INVISIBLE keeps
            // the view's space in the layout, while GONE removes it.
            String mainTempText = mainTempValue + "";
            /*there two po position*/
            if (mainTempText.length() > 2) {
                views.setViewVisibility(R.id.cow_po_1, View.INVISIBLE);
                views.setViewVisibility(R.id.cow_po_2, View.INVISIBLE);
            } else if (mainTempText.length() > 1) {
                views.setViewVisibility(R.id.cow_po_1, View.INVISIBLE);
                views.setViewVisibility(R.id.cow_po_2, View.GONE);
            } else {
                views.setViewVisibility(R.id.cow_po_1, View.GONE);
                views.setViewVisibility(R.id.cow_po_2, View.GONE);
            }
            // Same right-to-left digit split as the metal style. Here each digit and the minus are
            // theme bitmaps, named through getTechNumName.
            if (mainTempValue >= 0) {
                views.setViewVisibility(R.id.cow_ic_minus, View.GONE);
            } else {
                Bitmap ic_minus = WidgetOnlineManager.getBitmapFromTheme("widget08_digital_negative", "tech");
                views.setImageViewBitmap(R.id.cow_ic_minus, ic_minus);
                views.setViewVisibility(R.id.cow_ic_minus, View.VISIBLE);
            }
            if (mainTempValue >= 100 || mainTempValue <= -100) {
                char wChar = mainTempText.charAt(mainTempText.length() - 3);
                Bitmap ic_d100 = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getTechNumName(wChar), "tech");
                views.setImageViewBitmap(R.id.cow_ic_d100, ic_d100);
                views.setViewVisibility(R.id.cow_ic_d100, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.cow_ic_d100, View.GONE);
            }
            if (mainTempValue >= 10 || mainTempValue <= -10) {
                char wChar = mainTempText.charAt(mainTempText.length() - 2);
                Bitmap ic_d10 = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getTechNumName(wChar), "tech");
                views.setImageViewBitmap(R.id.cow_ic_d10, ic_d10);
                views.setViewVisibility(R.id.cow_ic_d10, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.cow_ic_d10, View.GONE);
            }
            {
                char wChar = mainTempText.charAt(mainTempText.length() - 1);
                Bitmap ic_d1 = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getTechNumName(wChar), "tech");
                views.setImageViewBitmap(R.id.cow_ic_d1, ic_d1);
                Bitmap ic_degree = WidgetOnlineManager.getBitmapFromTheme("widget08_digital01_degree", "tech");
                views.setImageViewBitmap(R.id.cow_ic_degree, ic_degree);
            }
            int weatherIconId = cowBridgeHourlyWeatherList.get(0).mainIconId;
            boolean isDayTime = cowBridgeHourlyWeatherList.get(0).isDayTime;
            // The main icon uses the current hourly day/night flag. The forecast icon above was
            // looked up with true.
            Bitmap ic_main = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getTechIconName(weatherIconId, isDayTime), "tech");
            views.setImageViewBitmap(R.id.cow_ic_main, ic_main);
            Bitmap tc_now_bg = WidgetOnlineManager.getBitmapFromTheme("widget08_bg_timebackdrop", "tech");
            views.setImageViewBitmap(R.id.cow_tc_now_bg, tc_now_bg);
            {
                String main_des = cowBridgeHourlyWeatherList.get(0).mainDes;
                views.setTextViewText(R.id.cow_main_des, main_des);
            }
            {
                if (is24Hour) {
                    // The hour-and-minute clock follows is24Hour in both format slots, as in the
                    // metal style, so the device setting does not change it.
                    views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "HH:mm");
                    views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "HH:mm");
                } else {
                    views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "hh:mm");
                    views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "hh:mm");
                }
                String timeZoneId = cowBridgeCity.cityTimeZone.getID();
                views.setString(R.id.cow_tc_now, "setTimeZone", timeZoneId);
            }
            if (CowWeatherAppWidgetLib.useDebug) {
                views.setViewVisibility(R.id.resolution, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.resolution, View.GONE);
            }
        }
        onClickTime(views, R.id.cow_div_clock);
        onClickMainWeather(views, R.id.cow_all);
        // The elapsed milliseconds from entry to this point, covering every theme bitmap load, are
        // written to the debug log under TAG.
        long useTime = System.currentTimeMillis() - startMillis;
        Log.d(TAG, "getTechFromTheme: useTime=" + useTime);
        if (CowWeatherAppWidgetLib.useDebug) {
            views.setViewVisibility(R.id.resolution, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.resolution, View.GONE);
        }
        return views;
    }

    /**
     * Uses one layout on every device. Its data rules match the metal style. The forecast row is
     * built at runtime: cow_weather_list is emptied, then each day is a separate
     * widget09_illustration_item RemoteViews added with addView, with a divider layout before
     * every item except the first.
     */
    private RemoteViews getIllustrationFromTheme() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 4) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 3) {
            return updatingRemoteViews();
        }

        RemoteViews views;
        views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget09_illustration_style_thin);
        // The background is a bundled drawable. The foreground, icons and indicator images come
        // from the "illustration" theme.
        views.setImageViewResource(R.id.cow_illustration_bg, R.drawable.widget09_bg2);
        {
            CowWeatherAppWidgetLib.CowBridgeHourlyWeather hourlyWeather = cowBridgeHourlyWeatherList.get(0);
            int iconId = hourlyWeather.mainIconId;
            boolean isDayTime = hourlyWeather.isDayTime;
            Bitmap illustration_fg = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getIllustrationFgName(iconId, isDayTime), "illustration");
            views.setImageViewBitmap(R.id.cow_illustration_fg, illustration_fg);
            Bitmap ic_illustration_item = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getIllustrationIconName(iconId, isDayTime), "illustration");
            views.setImageViewBitmap(R.id.cow_ic_main, ic_illustration_item);
            double mainTemp = cowBridgeHourlyWeatherList.get(0).mainTempC;
            if (!isTempC) {
                mainTemp = mainTemp * 1.8 + 32d;
            }
            int mainTempValue = (int) Math.round(mainTemp);
            views.setTextViewText(R.id.cow_main_temp, mainTempValue + "°");
            String timeZoneId = cowBridgeCity.cityTimeZone.getID();
            {
                if (is24Hour) {
                    views.setCharSequence(R.id.cow_tc_h, "setFormat12Hour", "HH");
                    views.setCharSequence(R.id.cow_tc_h, "setFormat24Hour", "HH");
                } else {
                    views.setCharSequence(R.id.cow_tc_h, "setFormat12Hour", "hh");
                    views.setCharSequence(R.id.cow_tc_h, "setFormat24Hour", "hh");
                }
                views.setString(R.id.cow_tc_h, "setTimeZone", timeZoneId);
                views.setString(R.id.cow_tc_m, "setTimeZone", timeZoneId);
            }
            String location = cowBridgeCity.cityName;
            String des = cowBridgeHourlyWeatherList.get(0).mainDes;
            {
                views.setTextViewText(R.id.cow_main_des, des + "");
                views.setTextViewText(R.id.cow_location, location);
            }
            Bitmap ic_location = WidgetOnlineManager.getBitmapFromTheme("widget09_location", "illustration");
            views.setImageViewBitmap(R.id.cow_ic_location, ic_location);
            {
                //优先当天高低天气，因为显示器是当天高低温
                CowWeatherAppWidgetLib.CowBridgeDailyWeather dailyWeather = cowBridgeDailyWeatherList.get(0);
                double maxTemp = dailyWeather.maxTempC;
                double minTemp = dailyWeather.minTempC;
                if (!isTempC) {
                    maxTemp = maxTemp * 1.8 + 32d;
                    minTemp = minTemp * 1.8 + 32d;
                }
                Bitmap ic_hight = WidgetOnlineManager.getBitmapFromTheme("widget09_digital_high", "illustration");
                views.setImageViewBitmap(R.id.co_ic_htemp, ic_hight);
                Bitmap ic_low = WidgetOnlineManager.getBitmapFromTheme("widget09_digital_low", "illustration");
                views.setImageViewBitmap(R.id.co_ic_ltemp, ic_low);
                views.setTextViewText(R.id.cow_max_temp, Math.round(maxTemp) + "°");
                views.setTextViewText(R.id.cow_min_temp, Math.round(minTemp) + "°");
                // The precipitation icon follows the current hourly icon id (the snow image when
                // isWeatherSnow is true, rain otherwise). The percentage beside it is today's
                // daily rainPob.
                if (WidgetUtils.PIC.isWeatherSnow(iconId)) {
                    Bitmap umbrella = WidgetOnlineManager.getBitmapFromTheme("widget09_digital_snowvolume", "illustration");
                    views.setImageViewBitmap(R.id.cow_umbrella, umbrella);
                } else {
                    Bitmap umbrella = WidgetOnlineManager.getBitmapFromTheme("widget09_digital_rainfall", "illustration");
                    views.setImageViewBitmap(R.id.cow_umbrella, umbrella);
                }
                int rainPod = dailyWeather.rainPob;
                views.setTextViewText(R.id.co_tv_hum, rainPod + "%");
            }
            // Clearing first stops repeated updates from appending a second set of items, because
            // addView adds to whatever the container already holds when the views are applied.
            views.removeAllViews(R.id.cow_weather_list);
            SimpleDateFormat dateFormat = new SimpleDateFormat("E", Locale.getDefault());
            dateFormat.setTimeZone(cowBridgeCity.cityTimeZone);
            // Shows up to four days starting at daily index 1; the size-1 cap keeps index i+1 in
            // range. With the minimum of 4 daily entries it draws indices 1 to 3 (three items, two
            // dividers). With 5 or more it draws indices 1 to 4 (four items, three dividers).
            for (int i = 0; i < 4 && i < cowBridgeDailyWeatherList.size() - 1; i++) {
                if (i != 0) {//加分割线
                    RemoteViews divideView = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.co_item_weight_holder_horizontal);
                    views.addView(R.id.cow_weather_list, divideView);
                }
                CowWeatherAppWidgetLib.CowBridgeDailyWeather dailyWeather = cowBridgeDailyWeatherList.get(i + 1);
                RemoteViews itemWeather = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget09_illustration_item);
                {
                    // The item is its own RemoteViews, so its daily tap target is set through
                    // WidgetUtils directly with the city id, not through the instance helper.
                    WidgetUtils.onClickDailyWeather(itemWeather, R.id.cow_div_day1, cowBridgeCity.cityId, dailyWeather.dailyId);

                    String text_time1 = dateFormat.format(new Date(dailyWeather.unixTimestamp));
                    itemWeather.setTextViewText(R.id.co_tv_time1, text_time1);
                    Bitmap icon = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getIllustrationIconName(dailyWeather.mainIconId, true), "illustration");
                    itemWeather.setImageViewBitmap(R.id.co_iv_icon, icon);
                    double maxTemp = dailyWeather.maxTempC;
                    double minTemp = dailyWeather.minTempC;
                    if (!isTempC) {
                        maxTemp = maxTemp * 1.8 + 32d;
                        minTemp = minTemp * 1.8 + 32d;
                    }
                    // List temperatures are cast with (int), which drops the fraction toward zero,
                    // whereas today's values above use Math.round. So 21.7 prints as 21 here and
                    // as 22 above, and -3.6 prints as -3.
                    String text_temp = (int) minTemp + "°/" + (int) maxTemp + "°";
                    itemWeather.setTextViewText(R.id.co_tv_temp1, text_temp);
                }
                views.addView(R.id.cow_weather_list, itemWeather);
            }
        }
        if (CowWeatherAppWidgetLib.useDebug) {
            views.setViewVisibility(R.id.resolution, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.resolution, View.GONE);
        }
        onClickMainWeather(views, R.id.cow_all);
        onClickTime(views, R.id.cow_div_clock);
        // The location block gets the change-city action after the list is built; its icon and
        // text were set earlier in this method.
        onClickLocationIntents(views, R.id.cow_div_location);
        return views;
    }

    /**
     * Data rules match the metal style, but only daily index 0 is read, for today's high and low,
     * and no forecast cells are filled. The background image is chosen by the current icon id and
     * day/night flag from the "earth" theme.
     */
    private RemoteViews getEarthFromTheme() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 4) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 3) {
            return updatingRemoteViews();
        }

        RemoteViews views;
        views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget12_earth_style);
        {
            CowWeatherAppWidgetLib.CowBridgeHourlyWeather hourlyWeather = cowBridgeHourlyWeatherList.get(0);
            int iconId = hourlyWeather.mainIconId;
            boolean isDayTime = hourlyWeather.isDayTime;
            Bitmap earth_bg = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getEarthFgName(iconId, isDayTime), "earth");
            views.setImageViewBitmap(R.id.cow_earth_bg, earth_bg);
            double mainTemp = hourlyWeather.mainTempC;
            if (!isTempC) {
                mainTemp = mainTemp * 1.8 + 32d;
            }
            String main_des = hourlyWeather.mainDes;
            {
                views.setTextViewText(R.id.cow_main_temp, Math.round(mainTemp) + "°");
                views.setTextViewText(R.id.cow_main_des, main_des);
            }
            {
                //优先当天高低天气，因为显示器是当天高低温
                CowWeatherAppWidgetLib.CowBridgeDailyWeather dailyWeather = cowBridgeDailyWeatherList.get(0);
                double maxTemp = dailyWeather.maxTempC;
                double minTemp = dailyWeather.minTempC;
                if (!isTempC) {
                    maxTemp = maxTemp * 1.8 + 32d;
                    minTemp = minTemp * 1.8 + 32d;
                }
                // The high and low indicator images have the same names as those the black style
                // loads, but here they are read from the "earth" theme.
                Bitmap ic_hight = WidgetOnlineManager.getBitmapFromTheme("ic_home_top_temperature_high", "earth");
                views.setImageViewBitmap(R.id.co_ic_htemp, ic_hight);
                Bitmap ic_low = WidgetOnlineManager.getBitmapFromTheme("ic_home_top_temperature_low", "earth");
                views.setImageViewBitmap(R.id.co_ic_ltemp, ic_low);
                views.setTextViewText(R.id.cow_max_temp, Math.round(maxTemp) + "°");
                views.setTextViewText(R.id.cow_min_temp, Math.round(minTemp) + "°");
            }
            {
                Bitmap ic_location = WidgetOnlineManager.getBitmapFromTheme("widget12_ic_positioning", "earth");
                views.setImageViewBitmap(R.id.cow_ic_location, ic_location);
                views.setTextViewText(R.id.cow_location, cowBridgeCity.cityName);
            }
            {
                String timeZoneId = cowBridgeCity.cityTimeZone.getID();
                // Same pattern as the summer style: the am/pm marker appears in both the 12-hour
                // and 24-hour branches.
                if (is24Hour) {
                    views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "HH:mm a");
                    views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "HH:mm a");
                } else {
                    views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "hh:mm a");
                    views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "hh:mm a");
                }
                views.setString(R.id.cow_tc_now, "setTimeZone", timeZoneId);
            }
        }
        onClickMainWeather(views, R.id.cow_all);
        // The clock view itself is the time tap target here, not a surrounding container.
        onClickTime(views, R.id.cow_tc_now);
        onClickLocationIntents(views, R.id.cow_div_location);
        return views;
    }

    /**
     * Needs at least 2 hourly and 3 daily entries; refresh is still requested below 7 and 5. It
     * reads daily index 0 as today and index 1 as tomorrow. Temperatures carry an explicit C or F
     * suffix. The description and clock sit in a child RemoteViews whose layout depends on the
     * description's length, and that child is then inserted into cow_div_main_des.
     */
    private RemoteViews getStampFromTheme() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 4) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 2) {
            return updatingRemoteViews();
        }

        RemoteViews views;
        views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget13_stamp_style);
        Bitmap bg = WidgetOnlineManager.getBitmapFromTheme("widget13_bg", "stamp");
        views.setImageViewBitmap(R.id.cow_stamp_bg, bg);
        CowWeatherAppWidgetLib.CowBridgeHourlyWeather hourlyWeather = cowBridgeHourlyWeatherList.get(0);
        CowWeatherAppWidgetLib.CowBridgeDailyWeather today = cowBridgeDailyWeatherList.get(0);
        CowWeatherAppWidgetLib.CowBridgeDailyWeather tomorrow = cowBridgeDailyWeatherList.get(1);
        int weatherIconId = hourlyWeather.mainIconId;
        boolean isDayTime = hourlyWeather.isDayTime;
        {
            // Today's icon uses the current hourly icon and day/night flag. Tomorrow's uses its
            // daily icon with day forced to true.
            Bitmap ic_nx = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getStampIconName(weatherIconId, isDayTime), "stamp");
            views.setImageViewBitmap(R.id.cow_ic_nx, ic_nx);
            Bitmap ic_nx2 = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getStampIconName(tomorrow.mainIconId, true), "stamp");
            views.setImageViewBitmap(R.id.cow_ic_nx2, ic_nx2);
        }
        {
            SimpleDateFormat msFormat = new SimpleDateFormat("MMMM dd", Locale.getDefault()); //12月 3日
            msFormat.setTimeZone(cowBridgeCity.cityTimeZone);
            SimpleDateFormat eeeFormat = new SimpleDateFormat("EEEE", Locale.getDefault()); //星期二
            eeeFormat.setTimeZone(cowBridgeCity.cityTimeZone);
            // Today's label is the localized co_today string plus the month name and day.
            // Tomorrow's label starts with the full weekday name instead. format receives the raw
            // millisecond value, which SimpleDateFormat accepts as a Number.
            String date = context.getString(R.string.co_today) + ", " + msFormat.format(today.unixTimestamp);
            views.setTextViewText(R.id.cow_des_nx, date);
            date = eeeFormat.format(tomorrow.unixTimestamp) + ", " + msFormat.format(tomorrow.unixTimestamp);
            views.setTextViewText(R.id.cow_des_nx2, date);
            double max = today.maxTempC;
            double min = today.minTempC;
            if (!isTempC) {
                max = max * 1.8 + 32d;
                min = min * 1.8 + 32d;
            }
            // For example, today at 12.4/21.6 °C shows "12°/22°C". With isTempC false the same day
            // shows "54°/71°F", since 12.4 × 1.8 + 32 = 54.32 and 21.6 × 1.8 + 32 = 70.88.
            views.setTextViewText(R.id.cow_temp_nx, Math.round(min) + "°/" + Math.round(max) + "°" + (isTempC ? "C" : "F"));
            max = tomorrow.maxTempC;
            min = tomorrow.minTempC;
            if (!isTempC) {
                max = max * 1.8 + 32d;
                min = min * 1.8 + 32d;
            }
            views.setTextViewText(R.id.cow_temp_nx2, Math.round(min) + "°/" + Math.round(max) + "°" + (isTempC ? "C" : "F"));
            onClickDailyWeather(views, R.id.cow_div_day1, today.dailyId);
            onClickDailyWeather(views, R.id.cow_div_day2, tomorrow.dailyId);
            // The icons repeat their cells' daily targets, so tapping either a cell or its icon
            // opens the same day.
            onClickDailyWeather(views, R.id.cow_ic_nx, today.dailyId);
            onClickDailyWeather(views, R.id.cow_ic_nx2, tomorrow.dailyId);
        }
        {
            Bitmap bg_fg = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getStampFgName(weatherIconId, isDayTime), "stamp");
            views.setImageViewBitmap(R.id.cow_stamp_fg, bg_fg);
            double mainTemp = hourlyWeather.mainTempC;
            if (!isTempC) {
                mainTemp = mainTemp * 1.8 + 32d;
            }
            views.setTextViewText(R.id.cow_main_temp, Math.round(mainTemp) + "°" + (isTempC ? "C" : "F"));
            Bitmap ic_location = WidgetOnlineManager.getBitmapFromTheme("ic_city", "stamp");
            views.setImageViewBitmap(R.id.cow_ic_location, ic_location);
            views.setTextViewText(R.id.cow_location, cowBridgeCity.cityName);
            String mainDes = hourlyWeather.mainDes;
            RemoteViews des;
            // Descriptions longer than 15 characters get the vertical child layout, and those of
            // 15 or fewer the horizontal one. A 16-character description switches to vertical.
            if (mainDes.length() > 15) {
                des = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget13_stamp_div_main_des_vertical);
            } else {
                des = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget13_stamp_div_main_des_horizontal);
            }
            des.setTextViewText(R.id.cow_main_des, mainDes);
            {
                String timeZoneId = cowBridgeCity.cityTimeZone.getID();
                // In this child clock, the 12-hour pattern keeps the am/pm marker and the 24-hour
                // pattern drops it.
                if (is24Hour) {
                    des.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "HH:mm");
                    des.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "HH:mm");
                } else {
                    des.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "hh:mm a");
                    des.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "hh:mm a");
                }
                des.setString(R.id.cow_tc_now, "setTimeZone", timeZoneId);
            }
            // removeAllViews runs before addView, so each update replaces the inserted child
            // instead of stacking another one beneath it.
            views.removeAllViews(R.id.cow_div_main_des);
            views.addView(R.id.cow_div_main_des, des);
        }
        onClickMainWeather(views, R.id.cow_all);
        // The time action targets cow_tc_now, which lives in the child layout. It is recorded
        // after addView, and RemoteViews applies its actions in order, so the child is already in
        // place.
        onClickTime(views, R.id.cow_tc_now);
        onClickLocationIntents(views, R.id.cow_div_location);
        return views;
    }

    /**
     * Has the strictest daily rule: drawing needs at least 6 daily entries, because the forecast
     * list shows five days from indices 1 to 5. Refresh is requested below 7 hourly or 5 daily
     * entries. With exactly 5 daily entries, the updating view is returned without a refresh
     * request.
     */
    private RemoteViews getWafuuFromTheme() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 4) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 5) {
            return updatingRemoteViews();
        }

        RemoteViews views;
        views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget10_wafuu_style_thin);
        Bitmap bg = WidgetOnlineManager.getBitmapFromTheme("widget10_bg", "wafuu");
        views.setImageViewBitmap(R.id.cow_wafuu_bg, bg);
        String timeZoneId = cowBridgeCity.cityTimeZone.getID();
        {
            if (is24Hour) {
                views.setCharSequence(R.id.cow_tc_h, "setFormat12Hour", "HH");
                views.setCharSequence(R.id.cow_tc_h, "setFormat24Hour", "HH");
            } else {
                views.setCharSequence(R.id.cow_tc_h, "setFormat12Hour", "hh");
                views.setCharSequence(R.id.cow_tc_h, "setFormat24Hour", "hh");
            }
            views.setString(R.id.cow_tc_h, "setTimeZone", timeZoneId);
            views.setString(R.id.cow_tc_m, "setTimeZone", timeZoneId);
        }
        // One bitmap is loaded once and set on both the hour and minute backgrounds.
        Bitmap bg_time = WidgetOnlineManager.getBitmapFromTheme("widget10_bg_time", "wafuu");
        views.setImageViewBitmap(R.id.cow_tc_h_bg, bg_time);
        views.setImageViewBitmap(R.id.cow_tc_m_bg, bg_time);
        Bitmap shadow_bg = WidgetOnlineManager.getBitmapFromTheme("widget10_bg_shadow", "wafuu");
        views.setImageViewBitmap(R.id.cow_wafuu_shadow, shadow_bg);
        CowWeatherAppWidgetLib.CowBridgeHourlyWeather hourlyWeather = cowBridgeHourlyWeatherList.get(0);
        {
            String main_des = hourlyWeather.mainDes;
            views.setTextViewText(R.id.cow_main_des, main_des);
            int weatherIconId = hourlyWeather.mainIconId;
            boolean isDayTime = hourlyWeather.isDayTime;
            // The main icon and the foreground both key off the current hourly icon id and
            // day/night flag from the "wafuu" theme.
            Bitmap ic_main = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getWafuuIconName(weatherIconId, isDayTime), "wafuu");
            views.setImageViewBitmap(R.id.cow_ic_main, ic_main);
            {
                //bg
                Bitmap bg_fg = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getWafuuFgName(weatherIconId, isDayTime), "wafuu");
                views.setImageViewBitmap(R.id.cow_wafuu_fg, bg_fg);
            }
            {
                double mainTemp = hourlyWeather.mainTempC;
                if (!isTempC) {
                    mainTemp = mainTemp * 1.8 + 32d;
                }
                views.setTextViewText(R.id.cow_main_temp, Math.round(mainTemp) + "°");
            }
        }
        {
            //优先当天高低天气
            CowWeatherAppWidgetLib.CowBridgeDailyWeather dailyWeather = cowBridgeDailyWeatherList.get(0);
            double maxTemp = dailyWeather.maxTempC;
            double minTemp = dailyWeather.minTempC;
            if (!isTempC) {
                maxTemp = maxTemp * 1.8 + 32d;
                minTemp = minTemp * 1.8 + 32d;
            }
            Bitmap ic_hight = WidgetOnlineManager.getBitmapFromTheme("widget10_temperature_high", "wafuu");
            views.setImageViewBitmap(R.id.co_ic_htemp, ic_hight);
            Bitmap ic_low = WidgetOnlineManager.getBitmapFromTheme("widget10_temperature_low", "wafuu");
            views.setImageViewBitmap(R.id.co_ic_ltemp, ic_low);
            views.setTextViewText(R.id.cow_max_temp, Math.round(maxTemp) + "°");
            views.setTextViewText(R.id.cow_min_temp, Math.round(minTemp) + "°");
            // Today's full weekday name, in the city's zone, fills cow_week.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            dateFormat.setTimeZone(cowBridgeCity.cityTimeZone);
            String week = dateFormat.format(new Date(dailyWeather.unixTimestamp));
            views.setTextViewText(R.id.cow_week, week);
        }
        {
            views.setTextViewText(R.id.cow_location, cowBridgeCity.cityName);
            Bitmap ic_location = WidgetOnlineManager.getBitmapFromTheme("widget10_ic_positioning", "wafuu");
            views.setImageViewBitmap(R.id.cow_ic_location, ic_location);
        }
        {

            views.removeAllViews(R.id.cow_weather_list);
            SimpleDateFormat dateFormat = new SimpleDateFormat("E", Locale.getDefault());
            dateFormat.setTimeZone(cowBridgeCity.cityTimeZone);
            // The item background bitmap is loaded once, outside the loop, and set on every item.
            Bitmap bg_daily = WidgetOnlineManager.getBitmapFromTheme("widget10_bg_bottom", "wafuu");
            // Because at least 6 entries were required, size-1 is at least 5, so the loop always
            // runs five times. It reads indices 1 to 5 and adds four dividers.
            for (int i = 0; i < 5 && i < cowBridgeDailyWeatherList.size() - 1; i++) {
                if (i != 0) {//加分割线
                    RemoteViews divideView = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.co_item_weight_holder_horizontal);
                    views.addView(R.id.cow_weather_list, divideView);
                }
                CowWeatherAppWidgetLib.CowBridgeDailyWeather dailyWeather = cowBridgeDailyWeatherList.get(i + 1);
                RemoteViews itemWeather = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget10_wafuu_item);
                {
                    WidgetUtils.onClickDailyWeather(itemWeather, R.id.cow_div_day1, cowBridgeCity.cityId, dailyWeather.dailyId);
                    String text_time1 = dateFormat.format(new Date(dailyWeather.unixTimestamp));
                    itemWeather.setTextViewText(R.id.co_tv_time1, text_time1);
                    // The same weekday text is written into all three co_tv_time views of the
                    // item, and the temperature text into all three co_tv_temp views.
                    itemWeather.setTextViewText(R.id.co_tv_time2, text_time1);
                    itemWeather.setTextViewText(R.id.co_tv_time3, text_time1);
                    Bitmap icon = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getWafuuIconName(dailyWeather.mainIconId, true), "wafuu");
                    itemWeather.setImageViewBitmap(R.id.co_iv_icon, icon);
                    double maxTemp = dailyWeather.maxTempC;
                    double minTemp = dailyWeather.minTempC;
                    if (!isTempC) {
                        maxTemp = maxTemp * 1.8 + 32d;
                        minTemp = minTemp * 1.8 + 32d;
                    }
                    // The cast to int matches the illustration list, so -0.8 prints as 0 and 21.9
                    // as 21.
                    String text_temp = (int) minTemp + "°/" + (int) maxTemp + "°";
                    itemWeather.setTextViewText(R.id.co_tv_temp1, text_temp);
                    itemWeather.setTextViewText(R.id.co_tv_temp2, text_temp);
                    itemWeather.setTextViewText(R.id.co_tv_temp3, text_temp);
                    itemWeather.setImageViewBitmap(R.id.cow_div_day1_bg, bg_daily);
                }
                views.addView(R.id.cow_weather_list, itemWeather);
            }
        }
        if (CowWeatherAppWidgetLib.useDebug) {
            views.setViewVisibility(R.id.resolution, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.resolution, View.GONE);
        }
        onClickMainWeather(views, R.id.cow_all);
        // Both the hour and minute clocks open the time action. The description, as well as the
        // location, opens the change-city action.
        onClickTime(views, R.id.cow_tc_h);
        onClickTime(views, R.id.cow_tc_m);
        onClickLocationIntents(views, R.id.cow_div_location);
        onClickLocationIntents(views, R.id.cow_main_des);

        return views;
    }

    /**
     * Same data rules, manufacturer test and clock patterns as the warm cabin style. Its images
     * come from the "greencity" theme, with the icon, background and foreground each chosen by
     * icon id and day/night flag.
     */
    private RemoteViews getCityFromTheme() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        RemoteViews views;
        if (Build.MANUFACTURER.toLowerCase().equals("oppo") || Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget07_green_city_2);
        } else {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget07_green_city);
        }
        String location = cowBridgeCity.cityName;
        {
            views.setTextViewText(R.id.cow_location, location);
        }

        String timeZoneId = cowBridgeCity.cityTimeZone.getID();
        if (is24Hour) {
            views.setCharSequence(R.id.cow_tc_today, "setFormat12Hour", " MM/dd EEEE");
            views.setCharSequence(R.id.cow_tc_today, "setFormat24Hour", " MM/dd EEEE");
            views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "HH:mm");
            views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "HH:mm");
        } else {
            views.setCharSequence(R.id.cow_tc_today, "setFormat12Hour", " MM/dd EEEE a");
            views.setCharSequence(R.id.cow_tc_today, "setFormat24Hour", " MM/dd EEEE a");
            views.setCharSequence(R.id.cow_tc_now, "setFormat12Hour", "h:mm");
            views.setCharSequence(R.id.cow_tc_now, "setFormat24Hour", "h:mm");
        }
        views.setString(R.id.cow_tc_now, "setTimeZone", timeZoneId);
        views.setString(R.id.cow_tc_today, "setTimeZone", timeZoneId);
        onClickLocationIntents(views, R.id.cow_div_location);
        double mainTemp = cowBridgeHourlyWeatherList.get(0).mainTempC;
        if (!isTempC) {
            mainTemp = mainTemp * 1.8 + 32d;
        }
        String main_des = cowBridgeHourlyWeatherList.get(0).mainDes;
        {
            views.setTextViewText(R.id.cow_main_temp, Math.round(mainTemp) + "°");
            views.setTextViewText(R.id.cow_main_des, main_des);
        }

        int weatherIconId = cowBridgeHourlyWeatherList.get(0).mainIconId;
        boolean isDayTime = cowBridgeHourlyWeatherList.get(0).isDayTime;
        {
            // Three separate theme lookups per update. Each returns the bitmap for the current
            // weather icon and day/night flag.
            Bitmap bitmap_ic_main = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getCityIconName(weatherIconId, isDayTime), "greencity");
            views.setImageViewBitmap(R.id.cow_ic_main, bitmap_ic_main);
            //bg
            Bitmap bitmap_bg = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getCityBgName(weatherIconId, isDayTime), "greencity");
            views.setImageViewBitmap(R.id.cow_green_city_bg, bitmap_bg);
            //fg
            Bitmap bitmap_fg = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getCityFgName(weatherIconId, isDayTime), "greencity");
            views.setImageViewBitmap(R.id.cow_green_city_fg, bitmap_fg);
        }

        onClickMainWeather(views, R.id.cow_ic_main);

        if (CowWeatherAppWidgetLib.useDebug) {
            views.setViewVisibility(R.id.resolution, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.resolution, View.GONE);
        }
        onClickTime(views, R.id.cow_div_clock);
        onClickMainWeather(views, R.id.cow_all);
        return views;
    }

    /**
     * Data rules match the metal style, and it reads daily indices 0 to 2. Only one manufacturer
     * string selects the alternate layout here.
     */
    private RemoteViews getBlackFromTheme() {
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 6) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateHourly(cowBridgeCity.cityId);
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 4) {
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onUpdateDaily(cowBridgeCity.cityId);
        }
        if (cowBridgeHourlyWeatherList == null || cowBridgeHourlyWeatherList.size() <= 1) {
            return updatingRemoteViews();
        }
        if (cowBridgeDailyWeatherList == null || cowBridgeDailyWeatherList.size() <= 3) {
            return updatingRemoteViews();
        }
        RemoteViews views;
        if (Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget11_black_style_xiaomi);
        } else {
            views = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.widget11_black_style);
        }

        {
            Bitmap bitmap_bg = WidgetOnlineManager.getBitmapFromTheme("widget11_bg", "black");
            views.setImageViewBitmap(R.id.cow_black_bg, bitmap_bg);
            Bitmap ic_location = WidgetOnlineManager.getBitmapFromTheme("widget11_ic_positioning", "black");
            views.setImageViewBitmap(R.id.cow_ic_location, ic_location);
            String location = cowBridgeCity.cityName;
            views.setTextViewText(R.id.cow_location, location);
            // The same bottom image serves both the hour and minute backgrounds, and the colon
            // image fills both colon views.
            Bitmap ticket = WidgetOnlineManager.getBitmapFromTheme("widget11_bg_bottom", "black");
            views.setImageViewBitmap(R.id.cow_tc_h_bg, ticket);
            views.setImageViewBitmap(R.id.cow_tc_m_bg, ticket);
            Bitmap fg_colon = WidgetOnlineManager.getBitmapFromTheme("widget11_bg_colon", "black");
            views.setImageViewBitmap(R.id.cow_colon_1, fg_colon);
            views.setImageViewBitmap(R.id.cow_colon_2, fg_colon);

        }
        {
            String timeZoneId = cowBridgeCity.cityTimeZone.getID();
            {
                if (is24Hour) {
                    views.setCharSequence(R.id.cow_tc_h, "setFormat12Hour", "HH");
                    views.setCharSequence(R.id.cow_tc_h, "setFormat24Hour", "HH");
                } else {
                    views.setCharSequence(R.id.cow_tc_h, "setFormat12Hour", "hh");
                    views.setCharSequence(R.id.cow_tc_h, "setFormat24Hour", "hh");
                }
                views.setString(R.id.cow_tc_h, "setTimeZone", timeZoneId);
                views.setString(R.id.cow_tc_m, "setTimeZone", timeZoneId);
            }
            // The month-day pattern is the app's date setting with the year removed. "dd/MM/yyyy"
            // becomes "dd/MM", "yyyy/MM/dd" becomes "MM/dd", and a null setting falls back to
            // "MM/dd". Only the two slash forms are removed, so a pattern with another separator
            // keeps its year.
            String monthDayFormat = this.dateFormate == null ? "MM/dd" : this.dateFormate.replace("/yyyy", "").replace("yyyy/", ""); //month and day
            // Locale.US is fixed for both formatters, so the weekday appended to today's date is
            // always an English short name such as "Tue".
            SimpleDateFormat dateDateFormat = new SimpleDateFormat(monthDayFormat, Locale.US);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(monthDayFormat + " E", Locale.US);
            dateDateFormat.setTimeZone(cowBridgeCity.cityTimeZone);
            simpleDateFormat.setTimeZone(cowBridgeCity.cityTimeZone);
            CowWeatherAppWidgetLib.CowBridgeDailyWeather cowBridgeDailyWeather = cowBridgeDailyWeatherList.get(0);
            String dateText = simpleDateFormat.format(new Date(cowBridgeDailyWeather.unixTimestamp));
            views.setTextViewText(R.id.cow_date, dateText);
            int weatherIconId = cowBridgeHourlyWeatherList.get(0).mainIconId;
            // The main icon uses the current hourly entry's day/night flag. The two forecast icons
            // below pass true.
            Bitmap ic_main = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getBlackIconName(weatherIconId, cowBridgeHourlyWeatherList.get(0).isDayTime), "black");
            views.setImageViewBitmap(R.id.cow_ic_main, ic_main);
            double max = cowBridgeDailyWeather.maxTempC;
            double min = cowBridgeDailyWeather.minTempC;
            if (!isTempC) {
                max = max * 1.8 + 32d;
                min = min * 1.8 + 32d;
            }
            Bitmap ic_htemp = WidgetOnlineManager.getBitmapFromTheme("ic_home_top_temperature_high", "black");
            views.setImageViewBitmap(R.id.co_ic_htemp, ic_htemp);
            Bitmap ic_ltemp = WidgetOnlineManager.getBitmapFromTheme("ic_home_top_temperature_low", "black");
            views.setImageViewBitmap(R.id.co_ic_ltemp, ic_ltemp);
            views.setTextViewText(R.id.cow_max_temp, Math.round(max) + "°");
            views.setTextViewText(R.id.cow_min_temp, Math.round(min) + "°");
            double mainTemp = cowBridgeHourlyWeatherList.get(0).mainTempC;
            if (!isTempC) {
                mainTemp = mainTemp * 1.8 + 32d;
            }
            int mainTempValue = (int) Math.round(mainTemp);
            String mainTempText = mainTempValue + "";
            // The digit split is identical to the metal style, using the black theme's bitmaps
            // through getBlackNumName.
            if (mainTempValue < 0) {
                Bitmap ic_minus = WidgetOnlineManager.getBitmapFromTheme("widget11_digital01_negative", "black");
                views.setImageViewBitmap(R.id.cow_ic_minus, ic_minus);
                views.setViewVisibility(R.id.cow_ic_minus, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.cow_ic_minus, View.GONE);
            }
            if (mainTempValue >= 100 || mainTempValue <= -100) {
                char wChar = mainTempText.charAt(mainTempText.length() - 3);
                Bitmap ic_d100 = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getBlackNumName(wChar), "black");
                views.setImageViewBitmap(R.id.cow_ic_d100, ic_d100);
                views.setViewVisibility(R.id.cow_ic_d100, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.cow_ic_d100, View.GONE);
            }
            if (mainTempValue >= 10 || mainTempValue <= -10) {
                char wChar = mainTempText.charAt(mainTempText.length() - 2);
                Bitmap ic_d10 = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getBlackNumName(wChar), "black");
                views.setImageViewBitmap(R.id.cow_ic_d10, ic_d10);
                views.setViewVisibility(R.id.cow_ic_d10, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.cow_ic_d10, View.GONE);
            }
            {
                char wChar = mainTempText.charAt(mainTempText.length() - 1);
                Bitmap ic_d1 = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getBlackNumName(wChar), "black");
                views.setImageViewBitmap(R.id.cow_ic_d1, ic_d1);
                Bitmap ic_degree = WidgetOnlineManager.getBitmapFromTheme("widget11_digital01_degree", "black");
                views.setImageViewBitmap(R.id.cow_ic_degree, ic_degree);
            }
            // Indices 1 and 2 fill the two forecast cells with the year-free date, the icon and
            // the low/high, each cell with its own daily tap target. Today's block has no daily
            // target of its own.
            cowBridgeDailyWeather = cowBridgeDailyWeatherList.get(1);
            dateText = dateDateFormat.format(new Date(cowBridgeDailyWeather.unixTimestamp));
            views.setTextViewText(R.id.cow_date_nx, dateText);
            weatherIconId = cowBridgeDailyWeather.mainIconId;
            Bitmap ic_nx = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getBlackIconName(weatherIconId, true), "black");
            views.setImageViewBitmap(R.id.cow_ic_nx, ic_nx);
            max = cowBridgeDailyWeather.maxTempC;
            min = cowBridgeDailyWeather.minTempC;
            if (!isTempC) {
                max = max * 1.8 + 32d;
                min = min * 1.8 + 32d;
            }
            views.setTextViewText(R.id.cow_temp_nx, Math.round(min) + "°/" + Math.round(max) + "°");
            onClickDailyWeather(views, R.id.cow_div_day2, cowBridgeDailyWeather.dailyId);
            cowBridgeDailyWeather = cowBridgeDailyWeatherList.get(2);
            dateText = dateDateFormat.format(new Date(cowBridgeDailyWeather.unixTimestamp));
            views.setTextViewText(R.id.cow_date_nx2, dateText);
            weatherIconId = cowBridgeDailyWeather.mainIconId;
            ic_nx = WidgetOnlineManager.getBitmapFromTheme(WidgetUtils.PIC.getBlackIconName(weatherIconId, true), "black");
            views.setImageViewBitmap(R.id.cow_ic_nx2, ic_nx);
            max = cowBridgeDailyWeather.maxTempC;
            min = cowBridgeDailyWeather.minTempC;
            if (!isTempC) {
                max = max * 1.8 + 32d;
                min = min * 1.8 + 32d;
            }
            views.setTextViewText(R.id.cow_temp_nx2, Math.round(min) + "°/" + Math.round(max) + "°");
            onClickDailyWeather(views, R.id.cow_div_day3, cowBridgeDailyWeather.dailyId);
        }
        onClickMainWeather(views, R.id.cow_all);
        onClickTime(views, R.id.cow_div_clock);
        onClickLocationIntents(views, R.id.cow_div_location);

        return views;
    }

    /**
     * Attaches this class's change-city action to a view. onReceive matches the same string and
     * runs changeCityRunnable.
     */
    public void onClickLocationIntents(RemoteViews rv, int id) {
        WidgetUtils.onClickLocationIntents(rv, id, ACTION_CHANGE_CITY(), getClass());
    }

    public void onClickTime(RemoteViews rv, int id) {
        WidgetUtils.onClickTime(rv, id);
    }

    /**
     * Reads cowBridgeCity, so it may be called only after getRemoteViews has resolved a city, as
     * every builder does.
     */
    public void onClickMainWeather(RemoteViews rv, int id) {
        WidgetUtils.onClickMainWeather(rv, id, cowBridgeCity.cityId);
    }

    /**
     * Same pattern for a single hourly entry, keyed by the city id and hourlyId.
     */
    public void onClickHourlyWeather(RemoteViews rv, int id, int hourlyId) {
        WidgetUtils.onClickHourlyWeather(rv, id, cowBridgeCity.cityId, hourlyId);
    }

    /**
     * The cow_weather_list items in the illustration and wafuu styles call WidgetUtils directly
     * with the same arguments, because they are separate RemoteViews.
     */
    public void onClickDailyWeather(RemoteViews rv, int id, int dailyId) {
        WidgetUtils.onClickDailyWeather(rv, id, cowBridgeCity.cityId, dailyId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores every broadcast until the library has an application, because
        // ACTION_CHANGE_CITY() needs its package name.
        if (CowWeatherAppWidgetLib.getApplication() == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_CHANGE_CITY().equals(action)) {
            // The city change runs on the library's cached executor, not on the receiver's thread.
            CowWeatherAppWidgetLib.getCachedExecutor().execute(changeCityRunnable);
        } else if (WidgetUtils.ACTION_DOWNLOAD_RESOURCE(getClass()).equals(action)) {
            // Download request: the extras name the theme, its md5 and its size, and a missing
            // size extra defaults to 1144300, the same value the illustration case passes. After
            // download() starts, every widget is asked to update, so the styles can redraw through
            // preRemoteView.
            String theme = intent.getStringExtra("nameOfCowtheme");
            String md5= intent.getStringExtra("md5OfCowtheme");
            long size = intent.getLongExtra("sizeOfCowtheme", 1144300L);
            WidgetOnlineManager.RemoteWidgetStyle remoteWidgetStyle = WidgetOnlineManager.getRemoteWidgetStyle(theme, md5, size);
            remoteWidgetStyle.download();
            CowWeatherAppWidgetLib.notifyAllWidget();
        } else {
            // Any other action is passed to the superclass receiver.
            super.onReceive(context, intent);
        }
    }
}
