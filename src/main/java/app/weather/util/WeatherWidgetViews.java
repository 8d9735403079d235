/*
 * Fills an inflated app-widget view tree with weather data and theme bitmaps, then turns parts of
 * it into RemoteViews content. It produces three things: a rasterised banner bitmap, clickable
 * action buttons, and live clock views, the last two positioned at the pixel offsets of local
 * anchor views and scaled by a density coefficient. The methods share state only through the view
 * tree. layoutView measures the tree and trims the forecast rows. bindWeather hides the capture
 * root and the clock anchors, bindExtraViews shows the root again before drawing it, and
 * bindTimeViews reads the anchors' positions. renderBitmap needs a tree that is already laid out,
 * and most bind methods return the summed allocation bytes of the bitmaps they loaded.
 */
package app.weather.util;

import app.updates.WeatherData;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.remote_view.R;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import fenvaro.lib.weather.remote_view.ui.cos_view._RemoteClockAnchorView;

import app.weather.assets.AssetBitmapLoader;
import app.util2.AppConfig;
import app.util2.WeatherFormat;
import app.util2.WeatherIconKeys;
import model.AlertItem;
import model.DailyForecast;
import model.ForecastValue;
import model.HourlyForecast;
import app.weather.widget.WidgetController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气组件视图操作工具。
 * <p>
 * 提供与 _RemoteClockAnchorView 组件交互的方法：
 * - 按钮区域：读取按钮布局并添加到 RemoteViews
 * - 时钟区域：替换为 TextClock 或冒号视图
 */
public final class WeatherWidgetViews {

    static {
        // 推进 WeatherIconKeys 的共享下标
        synchronized (WeatherIconKeys.class) {
            int[] keyTable = WeatherIconKeys.keyTable;
            // Runs once when the class loads. The shared index is reset to 0 once it has reached
            // 15, before the read, so from a non-negative start the entry read is at index 0 to 14
            // and the index left behind is 1 to 15. The class lock keeps the check, the read and
            // the increment together across threads.
            if (WeatherIconKeys.keyIndex >= 15) {
                WeatherIconKeys.keyIndex = 0;
            }
            int key = keyTable[WeatherIconKeys.keyIndex++];
        }
    }

    /**
     * 将横幅根视图捕获为位图并设置到 RemoteViews。
     *
     * @param remoteViews 目标 RemoteViews
     * @param bannerRoot  组件根视图
     */
    public static int bindExtraViews(@NonNull RemoteViews remoteViews, @NonNull View bannerRoot) {
        // Returns the byte size of the captured bitmap, or 0 when the layout has no capture root;
        // in that case the target ImageView is given a null bitmap instead.
        int allocationByteCount = 0;
        View bitmapBannerRoot = bannerRoot.findViewById(R.id.wrv_ui_banner_bitmap_root);
        if (bitmapBannerRoot != null) {
            // bindWeather leaves this root INVISIBLE. It is switched back to VISIBLE here,
            // just before the capture.
            bitmapBannerRoot.setVisibility(View.VISIBLE);
            // renderBitmap draws the root at its current laid-out size, so the tree must already
            // be measured and laid out. A zero-size root yields a 1×1 placeholder.
            Bitmap bitmap = renderBitmap(bitmapBannerRoot);
            remoteViews.setImageViewBitmap(R.id.wrv_ui_iv_bitmap, bitmap);
            allocationByteCount = bitmap.getAllocationByteCount();
        } else {
            remoteViews.setImageViewBitmap(R.id.wrv_ui_iv_bitmap, null);
        }
        return allocationByteCount;
    }

    /**
     * 将视图捕获为位图。
     *
     * @param view 待捕获的视图
     */
    public static @NonNull Bitmap renderBitmap(@NonNull View view) {
        // Both an unmeasured view and an OutOfMemoryError yield a 1×1 ALPHA_8 bitmap, so callers
        // always receive a non-null bitmap they can pass to RemoteViews.
        try {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            if (viewWidth < 1 || viewHeight < 1) {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            } else {
                // Re-measures at the current size with EXACTLY specs and lays the view out at
                // (0,0), so it sits at the bitmap origin when drawn.
                measureView(view, viewWidth, viewHeight);
                float captureRatio;
                // On Android 9 and below the capture is shrunk to 66% in each dimension and stored
                // as ARGB_4444 (2 bytes per pixel instead of 4). A 300×200 view becomes 198×132,
                // about 52 KB rather than 240 KB at full size and ARGB_8888.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    captureRatio = 0.66f;
                    Bitmap captureBitmap = Bitmap.createBitmap((int) (view.getWidth() * captureRatio), (int) (view.getHeight() * captureRatio), Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(captureBitmap);
                    // The scale is applied inside a save/restore pair so the canvas returns to
                    // identity after drawing. The (int) casts above truncate fractional pixels.
                    int saveCount = canvas.save();
                    canvas.scale(captureRatio, captureRatio);
                    view.draw(canvas);
                    canvas.restoreToCount(saveCount);
                    return captureBitmap;
                } else {
                    // Newer versions capture at full size and full colour depth, using the width
                    // and height read before re-measuring.
                    Bitmap captureBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(captureBitmap);
                    view.draw(canvas);
                    return captureBitmap;
                }
            }
        } catch (OutOfMemoryError ignored) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
    }

    /**
     * 将定位、刷新、主题三个操作按钮添加到 RemoteViews。
     *
     * @param remoteViews        目标 RemoteViews
     * @param widgetRoot         组件根视图
     * @param customDensityRatio 整体缩放比例
     * @param bannerLayoutRes    传给 AssetBitmapLoader 的资源参数
     * @param isBannerCustom     为 true 时定位按钮直接启动 Activity
     */
    public static int bindOverlays(int appWidgetId, @NonNull View widgetRoot, @NonNull RemoteViews remoteViews, float customDensityRatio, @NonNull String bannerLayoutRes, boolean isBannerCustom) {
        // Clearing the container first means each call rebuilds the button row instead of
        // appending to buttons from an earlier pass. Copying the layout direction keeps RTL
        // placement consistent with the local tree.
        remoteViews.removeAllViews(R.id.wrv_ui_action_button_container);
        remoteViews.setInt(R.id.wrv_ui_action_button_container, "setLayoutDirection", widgetRoot.getLayoutDirection());

        boolean isRtl = widgetRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int viewByteCount = 0;

        // 定位按钮
        Intent changeLocationServiceIntent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION");
        // The explicit class sends the action only to WeatherWidgetService, and the standard
        // widget-id extra carries which widget instance the action belongs to.
        changeLocationServiceIntent.setClass(WidgetController.appContext, WeatherWidgetService.class);
        changeLocationServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // WidgetController.updateListener must be an ApplicationWeatherBase.RemoteCallbackImpl, or this
        // cast throws ClassCastException. The intents it returns are used only when isBannerCustom
        // is true.
        Intent[] launchStationServiceIntent = ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).onLongClickLocationButton();

        // 刷新按钮
        Intent refreshServiceIntent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
        // Refresh is built like the location intent but with its own action string.
        refreshServiceIntent.setClass(WidgetController.appContext, WeatherWidgetService.class);
        refreshServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // 主题按钮
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetController.appContext);
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        Intent[] launchIntent;
        // When the manager has no provider info for this id, or the provider declares no configure
        // activity, the theme button opens the station activity with "to_widget_activity".
        if (appWidgetInfo == null || appWidgetInfo.configure == null) {
            Intent stationIntent = new Intent(ApplicationWeatherBase.instance, WidgetController.appContext.getIntentStationClass());
            stationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            stationIntent.putExtra("to_widget_activity", true);
            launchIntent = new Intent[]{stationIntent};
        } else {
            // When a configure activity exists, the theme button opens it directly with the widget
            // id extra that widget configure activities use to identify the instance.
            Intent configIntent = new Intent().setComponent(appWidgetInfo.configure);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            launchIntent = new Intent[]{configIntent};
        }

        PendingIntent pi_changeLocation;
        // Request codes combine a per-button base (300000 refresh, 400000 location, 500000 theme)
        // with the widget id, so each widget's three PendingIntents stay distinct. With
        // FLAG_UPDATE_CURRENT a shared code would overwrite another button's extras. For widget id
        // 17 the codes are 300017, 400017 and 500017.
        if (isBannerCustom) {
            // With a custom banner, the location button starts the activities returned by the
            // update listener instead of sending the service action.
            pi_changeLocation = PendingIntent.getActivities(WidgetController.appContext, 400000 + appWidgetId, launchStationServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // From Android 8.0 the service PendingIntent comes from
            // WidgetPendingIntents.createServicePendingIntent; older versions use a plain
            // getService PendingIntent with the same flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pi_changeLocation = WidgetPendingIntents.createServicePendingIntent(WidgetController.appContext, 400000 + appWidgetId, changeLocationServiceIntent);
            } else {
                pi_changeLocation = PendingIntent.getService(WidgetController.appContext, 400000 + appWidgetId, changeLocationServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        }

        PendingIntent pi_refresh;
        // Refresh follows the same version split as the location button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pi_refresh = WidgetPendingIntents.createServicePendingIntent(WidgetController.appContext, 300000 + appWidgetId, refreshServiceIntent);
        } else {
            pi_refresh = PendingIntent.getService(WidgetController.appContext, 300000 + appWidgetId, refreshServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // The theme button launches activities in every case: either the configure activity or the
        // station activity chosen above.
        PendingIntent pi_themeConfig = PendingIntent.getActivities(WidgetController.appContext, appWidgetId + 500000, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // These local image views supply only size, padding, position and visibility. The icons
        // actually shown are loaded from asset files.
        AppCompatImageView locationButtonView = widgetRoot.findViewById(R.id.wrv_ui_action_button_location);
        AppCompatImageView refreshButtonView = widgetRoot.findViewById(R.id.wrv_ui_action_button_refresh);
        AppCompatImageView themeConfigButtonView = widgetRoot.findViewById(R.id.wrv_ui_action_button_theme);

        // The asset paths become function/wrv_func_location, function/wrv_func_refresh and
        // function/wrv_func_theme, resolved by AssetBitmapLoader against bannerLayoutRes.
        String actionButtonPath = "function/wrv_func_";
        viewByteCount += addIconButton(remoteViews, locationButtonView, actionButtonPath + "location", bannerLayoutRes, pi_changeLocation, customDensityRatio, isRtl);
        viewByteCount += addIconButton(remoteViews, refreshButtonView, actionButtonPath + "refresh", bannerLayoutRes, pi_refresh, customDensityRatio, isRtl);
        viewByteCount += addIconButton(remoteViews, themeConfigButtonView, actionButtonPath + "theme", bannerLayoutRes, pi_themeConfig, customDensityRatio, isRtl);

        // The total counts only the unscaled asset bitmaps; the scaled copies made in
        // addIconButton are not included.
        return viewByteCount;
    }

    /**
     * 将按钮图标添加到 wrv_ui_action_button_container 容器中。
     */
    public static int addIconButton(@NonNull RemoteViews remoteViews, @Nullable AppCompatImageView buttonIconView, @NonNull String assetPath, @NonNull String assetRoot, @NonNull PendingIntent pendingIntent, float bitmapSizeCoefficient, boolean isRTL) {
        // Returns 0 and adds nothing when the local view is null, is GONE itself or under a GONE
        // ancestor, has zero area, or its asset fails to load. INVISIBLE views still produce a
        // button.
        int viewByteCount = 0;
        if (buttonIconView == null || isHiddenInTree(buttonIconView)) {
            return viewByteCount;
        }
        // The product is taken in float, so large dimensions cannot wrap to a negative int; only
        // its sign is tested.
        float viewArea = (float) buttonIconView.getWidth() * buttonIconView.getHeight();
        if (viewArea <= 0f) {
            return viewByteCount;
        }
        Bitmap buttonIconBitmap = AssetBitmapLoader.loadBitmap(assetPath, assetRoot);
        if (buttonIconBitmap == null) {
            return viewByteCount;
        }
        viewByteCount += buttonIconBitmap.getAllocationByteCount();
        RemoteViews actionButtonRemoteView = new RemoteViews(WidgetController.appContext.getPackageName(), R.layout.wrv_ui_action_button);
        // Inner padding is the local padding times the coefficient, truncated to int: padding 6 at
        // 1.5 becomes 9.
        actionButtonRemoteView.setViewPadding(R.id.wrv_ui_action_button_image_view, (int) (buttonIconView.getPaddingLeft() * bitmapSizeCoefficient), (int) (buttonIconView.getPaddingTop() * bitmapSizeCoefficient), (int) (buttonIconView.getPaddingRight() * bitmapSizeCoefficient), (int) (buttonIconView.getPaddingBottom() * bitmapSizeCoefficient));
        // The offset container's padding reproduces the local view's position relative to the tree
        // root. In LTR the horizontal offset becomes left padding; in RTL it becomes right padding
        // measured from the right edge. The vertical offset is scaled inside setViewPadding rather
        // than here.
        int viewVerticalOffset = getVerticalOffset(buttonIconView);
        int viewHorizontalOffset = (int) (getHorizontalOffset(buttonIconView, isRTL) * bitmapSizeCoefficient);
        actionButtonRemoteView.setViewPadding(R.id.wrv_ui_offset_container, isRTL ? 0 : viewHorizontalOffset, (int) (viewVerticalOffset * bitmapSizeCoefficient), isRTL ? viewHorizontalOffset : 0, 0);
        // The icon is scaled to the content box (size minus padding) times the coefficient, and
        // the compound *= truncates back to int. A 48 px view with 4 px padding on each side at
        // 1.5 gives 40 × 1.5 = 60 px.
        int actionButtonMeasureWidth = buttonIconView.getWidth() - buttonIconView.getPaddingLeft() - buttonIconView.getPaddingRight();
        int actionButtonMeasureHeight = buttonIconView.getHeight() - buttonIconView.getPaddingTop() - buttonIconView.getPaddingBottom();
        actionButtonMeasureWidth *= bitmapSizeCoefficient;
        actionButtonMeasureHeight *= bitmapSizeCoefficient;
        // When the scaled box is empty, no image is set, but the click target and the child view
        // are still added.
        if (actionButtonMeasureWidth > 0 && actionButtonMeasureHeight > 0) {
            actionButtonRemoteView.setImageViewBitmap(R.id.wrv_ui_action_button_image_view, Bitmap.createScaledBitmap(buttonIconBitmap, actionButtonMeasureWidth, actionButtonMeasureHeight, true));
        }
        actionButtonRemoteView.setOnClickPendingIntent(R.id.wrv_ui_action_button_image_view, pendingIntent);
        remoteViews.addView(R.id.wrv_ui_action_button_container, actionButtonRemoteView);
        return viewByteCount;
    }

    /**
     * 将时钟文本视图添加到 RemoteViews。
     *
     * @param timeZone              时区
     * @param widgetRoot            组件根视图
     * @param remoteViews           目标 RemoteViews
     * @param bitmapSizeCoefficient 位图大小系数
     */
    public static void bindTimeViews(@NonNull View widgetRoot, @NonNull RemoteViews remoteViews, float bitmapSizeCoefficient, @NonNull TimeZone timeZone) {
        // Rebuilds the clock container from empty. Each visible anchor in the local tree becomes
        // one TextClock layout in the RemoteViews, so the time keeps ticking on the home screen
        // between widget updates.
        remoteViews.removeAllViews(R.id.wrv_ui_clock_container);
        remoteViews.setInt(R.id.wrv_ui_clock_container, "setLayoutDirection", widgetRoot.getLayoutDirection());

        // The ids form six groups of three, and each group gets its own format below: 00–02 hour,
        // 10–12 minute, 20–22 hour:minute, 30–32 date, 33–35 date with full weekday, and 40–42
        // date with short weekday.
        int[] ids = new int[]{
                R.id.wrv_ui_clock_text_00, R.id.wrv_ui_clock_text_01, R.id.wrv_ui_clock_text_02,
                R.id.wrv_ui_clock_text_10, R.id.wrv_ui_clock_text_11, R.id.wrv_ui_clock_text_12,
                R.id.wrv_ui_clock_text_20, R.id.wrv_ui_clock_text_21, R.id.wrv_ui_clock_text_22,
                R.id.wrv_ui_clock_text_30, R.id.wrv_ui_clock_text_31, R.id.wrv_ui_clock_text_32,
                R.id.wrv_ui_clock_text_33, R.id.wrv_ui_clock_text_34, R.id.wrv_ui_clock_text_35,
                R.id.wrv_ui_clock_text_40, R.id.wrv_ui_clock_text_41, R.id.wrv_ui_clock_text_42
        };

        boolean isRTL = widgetRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The 12/24-hour choice and the date pattern are read once per call, so every clock built
        // in this pass uses the same settings.
        boolean is24h = is24HourClock();
        String shortDatePattern = AppConfig.getDatePattern();
        for (int viewId : ids) {
            _RemoteClockAnchorView anchorView = widgetRoot.findViewById(viewId);
            // isHiddenInTree treats only GONE as hidden, so anchors that bindWeather left
            // INVISIBLE are still turned into clocks.
            if (anchorView == null || isHiddenInTree(anchorView)) {
                continue;
            }

            // Making the anchor INVISIBLE keeps its layout space but stops it from being drawn if
            // the tree is captured afterwards, so only the live clock shows at that spot.
            anchorView.setVisibility(View.INVISIBLE);
            RemoteViews clock = new RemoteViews(WidgetController.appContext.getPackageName(), anchorView.layoutRes);
            // Text size is copied in pixels times the coefficient (a 20 px anchor at 1.5 gives 30
            // px). The colour and the time zone ID are copied as well, so the clock follows the
            // zone the caller passes rather than the device zone.
            clock.setTextViewTextSize(R.id.wrv_ui_clock_text_view, TypedValue.COMPLEX_UNIT_PX, anchorView.getTextSize() * bitmapSizeCoefficient);
            clock.setTextColor(R.id.wrv_ui_clock_text_view, anchorView.getCurrentTextColor());
            clock.setString(R.id.wrv_ui_clock_text_view, "setTimeZone", timeZone.getID());
            Log.d("j", "createTextClock: " + timeZone.getID());

            if (viewId == R.id.wrv_ui_clock_text_00
                    || viewId == R.id.wrv_ui_clock_text_01
                    || viewId == R.id.wrv_ui_clock_text_02) {
                // Both the 12-hour and 24-hour formats get the same pattern, so the TextClock's
                // output no longer depends on the system setting; only is24h decides between HH
                // and hh.
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat12Hour", is24h ? "HH" : "hh");
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat24Hour", is24h ? "HH" : "hh");
            } else if (viewId == R.id.wrv_ui_clock_text_10
                    || viewId == R.id.wrv_ui_clock_text_11
                    || viewId == R.id.wrv_ui_clock_text_12) {
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat12Hour", "mm");
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat24Hour", "mm");
            } else if (viewId == R.id.wrv_ui_clock_text_20
                    || viewId == R.id.wrv_ui_clock_text_21
                    || viewId == R.id.wrv_ui_clock_text_22) {
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat12Hour", is24h ? "HH:mm" : "hh:mm");
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat24Hour", is24h ? "HH:mm" : "hh:mm");
            } else if (viewId == R.id.wrv_ui_clock_text_30
                    || viewId == R.id.wrv_ui_clock_text_31
                    || viewId == R.id.wrv_ui_clock_text_32) {
                // Date clocks use AppConfig.getDatePattern(). Appending EEEE adds the full weekday
                // name, and EE adds the short one.
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat12Hour", shortDatePattern);
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat24Hour", shortDatePattern);
            } else if (viewId == R.id.wrv_ui_clock_text_33
                    || viewId == R.id.wrv_ui_clock_text_34
                    || viewId == R.id.wrv_ui_clock_text_35) {
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat12Hour", shortDatePattern + " EEEE");
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat24Hour", shortDatePattern + " EEEE");
            } else if (viewId == R.id.wrv_ui_clock_text_40
                    || viewId == R.id.wrv_ui_clock_text_41
                    || viewId == R.id.wrv_ui_clock_text_42) {
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat12Hour", shortDatePattern + " EE");
                clock.setCharSequence(R.id.wrv_ui_clock_text_view, "setFormat24Hour", shortDatePattern + " EE");
            }

            // Positioned like the action buttons: a root-relative offset scaled by the
            // coefficient, with RTL moving the horizontal part into right padding.
            int viewVerticalOffset = getVerticalOffset(anchorView);
            int viewHorizontalOffset = (int) (getHorizontalOffset(anchorView, isRTL) * bitmapSizeCoefficient);
            clock.setViewPadding(R.id.wrv_ui_offset_container, isRTL ? 0 : viewHorizontalOffset, (int) (viewVerticalOffset * bitmapSizeCoefficient), isRTL ? viewHorizontalOffset : 0, 0);

            // Tapping any clock opens the alarm list. Every clock uses request code 600000 with an
            // equal intent, so they all resolve to the same PendingIntent.
            Intent[] launchIntent = new Intent[]{new Intent(AlarmClock.ACTION_SHOW_ALARMS)};
            PendingIntent launchPendingIntent = PendingIntent.getActivities(WidgetController.appContext, 600000, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            clock.setOnClickPendingIntent(R.id.wrv_ui_clock_text_view, launchPendingIntent);

            remoteViews.addView(R.id.wrv_ui_clock_container, clock);
        }

        // Colon anchors are checked only for null, not for a GONE ancestor, so a colon view is
        // added for each colon anchor present in the layout.
        ids = new int[]{R.id.wrv_ui_clock_hour_colon_00, R.id.wrv_ui_clock_hour_colon_10, R.id.wrv_ui_clock_hour_colon_20};
        for (int viewId : ids) {
            View anchorView = widgetRoot.findViewById(viewId);
            if (anchorView == null) {
                continue;
            }
            RemoteViews clock;
            clock = new RemoteViews(WidgetController.appContext.getPackageName(), R.layout.wrv_ui_colon);
            int viewVerticalOffset = getVerticalOffset(anchorView);
            int viewHorizontalOffset = (int) (getHorizontalOffset(anchorView, isRTL) * bitmapSizeCoefficient);
            clock.setViewPadding(R.id.wrv_ui_offset_container, isRTL ? 0 : viewHorizontalOffset, (int) (viewVerticalOffset * bitmapSizeCoefficient), isRTL ? viewHorizontalOffset : 0, 0);
            // The colon text view is padded left and top by the anchor's unscaled width and
            // height.
            clock.setViewPadding(R.id.wrv_ui_colon_text_view, anchorView.getWidth(), anchorView.getHeight(), 0, 0);

            Intent[] launchIntent = new Intent[]{new Intent(AlarmClock.ACTION_SHOW_ALARMS)};
            PendingIntent launchPendingIntent = PendingIntent.getActivities(WidgetController.appContext, 600000, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            clock.setOnClickPendingIntent(R.id.wrv_ui_colon_text_view, launchPendingIntent);

            remoteViews.addView(R.id.wrv_ui_clock_container, clock);
        }
    }

    /**
     * 递归遍历视图树查找所有 ImageView 子视图。
     *
     * @param parent 父视图
     * @return ImageView 列表
     */
    @NonNull
    public static ArrayList<AppCompatImageView> findImageViews(@NonNull ViewGroup parent) {
        // Walks the tree depth-first in child order. An image view is collected and not descended
        // into, other ViewGroups are searched recursively, and the parent itself is never
        // included.
        ArrayList<AppCompatImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof AppCompatImageView) {
                imageViews.add((AppCompatImageView) child);
            } else if (child instanceof ViewGroup) {
                imageViews.addAll(findImageViews((ViewGroup) child));
            }
        }
        return imageViews;
    }

    @Nullable
    public static Bitmap getDigitBitmap(@NonNull String digitsString, int digitCount, @NonNull String remoteViewLayoutRes) {
        // digitCount counts from the right. For "23", a count of 1 gives '3', 2 gives '2', and 3
        // returns null because the string is too short. An underscore maps to the negative asset;
        // any other character c loads digit/digit_c.
        if (digitsString.length() >= digitCount) {
            char c = digitsString.charAt(digitsString.length() - digitCount);
            return c == '_' ? loadDigitBitmap("negative", remoteViewLayoutRes) : loadDigitBitmap(c + "", remoteViewLayoutRes);
        } else {
            return null;
        }
    }

    @Nullable
    public static Bitmap loadDigitBitmap(@NonNull String digitStr, @NonNull String remoteViewLayoutRes) {
        // Digit assets live under digit/ with a digit_ prefix, such as digit/digit_7 or
        // digit/digit_degree.
        String assetPath = "digit/digit_" + digitStr;
        return AssetBitmapLoader.loadBitmap(assetPath, remoteViewLayoutRes);
    }

    /**
     * Adds one offset per ancestor level until it reaches a parent that is not a ViewGroup, as the
     * tree root's parent is, so the root contributes 0. LTR adds getLeft(); RTL adds the gap from
     * the child's right edge to the parent's right edge. A view at left 10 inside a group at left
     * 20 under the root gives 30. In RTL, a right edge of 190 in a 200 px parent adds 10. Results
     * are raw local pixels, which callers scale.
     */
    public static int getHorizontalOffset(@NonNull View itemView, boolean isRTL) {
        View child = itemView;
        ViewParent parent = itemView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            int offset = isRTL ? parentGroup.getWidth() - child.getRight() : child.getLeft();
            return getHorizontalOffset((View) parent, isRTL) + offset;
        } else {
            return 0;
        }
    }

    /**
     * Adds getTop() at each level up to the root, giving the view's top in root coordinates: a
     * view at top 8 inside a group at top 40 yields 48. The result is unscaled.
     */
    public static int getVerticalOffset(@NonNull View itemView) {
        View child = itemView;
        ViewParent parent = itemView.getParent();
        if (parent instanceof ViewGroup) {
            int parentOffset = getVerticalOffset((View) parent);
            int top = child.getTop();
            return parentOffset + top;
        } else {
            return 0;
        }
    }

    /**
     * bindTimeViews uses this to choose HH or hh for clock hours, and bindWeather uses it to
     * choose the hourly row time format.
     */
    public static boolean is24HourClock() {
        // The result follows AppConfig.is24HourFormat(): true maps to mode 1 and returns
        // true, false maps to mode 2 and returns false.
        int timeMode = AppConfig.is24HourFormat() ? 1 : 2;
        if (timeMode != 1) {
            switch (timeMode) {
                case 2:
                    return false;
                default:
                    return DateFormat.is24HourFormat(WidgetController.appContext);
            }
        } else {
            return true;
        }
    }

    /**
     * 检查视图或其父视图是否被隐藏。
     *
     * @param view 待检查的视图
     * @return true 表示视图或其任一父视图被隐藏
     */
    public static boolean isHiddenInTree(@NonNull View view) {
        // Only GONE counts as hidden, so INVISIBLE views, which still occupy layout space, pass.
        // The walk ends when the parent is null or not a View.
        if (view.getVisibility() == View.GONE) {
            return true;
        }
        if (view.getParent() instanceof View) {
            return isHiddenInTree((View) view.getParent());
        }
        return false;
    }

    // =========================================================================
    // Bitmap 渲染工具方法
    // =========================================================================

    /**
     * 测量并布局视图。
     *
     * @param v      待测量的视图
     * @param width  目标宽度
     * @param height 目标高度
     */
    public static void measureView(View v, int width, int height) {
        // EXACTLY specs force the given size regardless of layout params. Laying out at (0,0)
        // assigns every descendant's left and top, which the offset helpers and the bitmap capture
        // depend on.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 渲染温度视图为 bitmap 并更新 ImageView 资源。
     *
     * @param temperatureArea     温度区域根视图
     * @param remoteViewLayoutRes 传给 AssetBitmapLoader 的资源参数
     * @param text                温度文本（用于提取数字和特殊字符）
     */
    public static int drawTemperature(@Nullable View temperatureArea, @NonNull String remoteViewLayoutRes, @NonNull String text) {
        // Returns 0 for a null area. Otherwise each of the five glyph views inside the area is set
        // VISIBLE with a bitmap or made GONE, depending on the text, and the method returns the
        // summed byte size of the bitmaps it set.
        int totalBitmapAllocationByteCount = 0;
        if (temperatureArea == null) {
            return 0;
        }

        // 在温度子视图中查找 ImageView
        AppCompatImageView digitLow = temperatureArea.findViewById(R.id.wrv_ui_iv_bitmap_temperature_0);
        AppCompatImageView digitMid = temperatureArea.findViewById(R.id.wrv_ui_iv_bitmap_temperature_1);
        AppCompatImageView digitHigh = temperatureArea.findViewById(R.id.wrv_ui_iv_bitmap_temperature_2);
        AppCompatImageView degree = temperatureArea.findViewById(R.id.wrv_ui_iv_bitmap_temperature_degree);
        AppCompatImageView minus = temperatureArea.findViewById(R.id.wrv_ui_iv_bitmap_temperature_minus);

        // 渲染 ° 符号
        Bitmap degreeBitmap;
        // The degree glyph appears only when the text contains ° and its asset loads. The plain
        // assignment here starts the running total, which is still 0 at this point.
        if (text.contains("°") && (degreeBitmap = loadDigitBitmap("degree", remoteViewLayoutRes)) != null) {
            totalBitmapAllocationByteCount = degreeBitmap.getAllocationByteCount();
            degree.setImageBitmap(degreeBitmap);
            degree.setVisibility(View.VISIBLE);
        } else {
            degree.setVisibility(View.GONE);
            totalBitmapAllocationByteCount = 0;
        }

        // 渲染负号
        Bitmap minusBitmap;
        // The minus glyph is a separate view from the digit views and is shown only when the text
        // contains a hyphen.
        if (text.contains("-") && (minusBitmap = loadDigitBitmap("negative", remoteViewLayoutRes)) != null) {
            totalBitmapAllocationByteCount += minusBitmap.getAllocationByteCount();
            minus.setImageBitmap(minusBitmap);
            minus.setVisibility(View.VISIBLE);
        } else {
            minus.setVisibility(View.GONE);
        }

        // With the sign and degree removed, the digits are placed from the right. For "-12°",
        // degree and minus are VISIBLE, the text becomes "12", the low digit is '2', the mid digit
        // is '1', and the high digit is GONE.
        text = text.replace("°", "")
                .replace("-", "");

        Bitmap bitmap = getDigitBitmap(text, 1, remoteViewLayoutRes);
        if (bitmap != null) {
            totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
            digitLow.setImageBitmap(bitmap);
            digitLow.setVisibility(View.VISIBLE);
        } else {
            digitLow.setVisibility(View.GONE);
        }
        bitmap = getDigitBitmap(text, 2, remoteViewLayoutRes);
        if (bitmap != null) {
            totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
            digitMid.setImageBitmap(bitmap);
            digitMid.setVisibility(View.VISIBLE);
        } else {
            digitMid.setVisibility(View.GONE);
        }
        // The third character from the right drives the high digit. A value with fewer digits,
        // such as "5" or "23", has none, so the high digit is GONE.
        bitmap = getDigitBitmap(text, 3, remoteViewLayoutRes);
        if (bitmap != null) {
            totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
            digitHigh.setImageBitmap(bitmap);
            digitHigh.setVisibility(View.VISIBLE);
        } else {
            digitHigh.setVisibility(View.GONE);
        }

        return totalBitmapAllocationByteCount;
    }

    /**
     * 为 wrv_ui_iv_00 ~ wrv_ui_iv_19 加载图片并更新 ImageView 资源。
     *
     * @param widgetRoot          根视图
     * @param remoteViewLayoutRes 传给 AssetBitmapLoader 的资源参数
     */
    public static int applyTheme(@NonNull View widgetRoot, @NonNull String remoteViewLayoutRes) {
        int totalBitmapAllocationByteCount = 0;
        // The root is cast directly, so it must be a ViewGroup. Each image view whose id is one of
        // the twenty wrv_ui_iv ids loads wrv_ui_iv/ plus its id name; for example, wrv_ui_iv_05
        // reads wrv_ui_iv/wrv_ui_iv_05.
        ArrayList<AppCompatImageView> iconViews = findImageViews(((ViewGroup) widgetRoot));

        SparseArray<String> weatherIcons = new SparseArray<>();
        weatherIcons.put(R.id.wrv_ui_iv_00, "wrv_ui_iv_00");
        weatherIcons.put(R.id.wrv_ui_iv_01, "wrv_ui_iv_01");
        weatherIcons.put(R.id.wrv_ui_iv_02, "wrv_ui_iv_02");
        weatherIcons.put(R.id.wrv_ui_iv_03, "wrv_ui_iv_03");
        weatherIcons.put(R.id.wrv_ui_iv_04, "wrv_ui_iv_04");
        weatherIcons.put(R.id.wrv_ui_iv_05, "wrv_ui_iv_05");
        weatherIcons.put(R.id.wrv_ui_iv_06, "wrv_ui_iv_06");
        weatherIcons.put(R.id.wrv_ui_iv_07, "wrv_ui_iv_07");
        weatherIcons.put(R.id.wrv_ui_iv_08, "wrv_ui_iv_08");
        weatherIcons.put(R.id.wrv_ui_iv_09, "wrv_ui_iv_09");
        weatherIcons.put(R.id.wrv_ui_iv_10, "wrv_ui_iv_10");
        weatherIcons.put(R.id.wrv_ui_iv_11, "wrv_ui_iv_11");
        weatherIcons.put(R.id.wrv_ui_iv_12, "wrv_ui_iv_12");
        weatherIcons.put(R.id.wrv_ui_iv_13, "wrv_ui_iv_13");
        weatherIcons.put(R.id.wrv_ui_iv_14, "wrv_ui_iv_14");
        weatherIcons.put(R.id.wrv_ui_iv_15, "wrv_ui_iv_15");
        weatherIcons.put(R.id.wrv_ui_iv_16, "wrv_ui_iv_16");
        weatherIcons.put(R.id.wrv_ui_iv_17, "wrv_ui_iv_17");
        weatherIcons.put(R.id.wrv_ui_iv_18, "wrv_ui_iv_18");
        weatherIcons.put(R.id.wrv_ui_iv_19, "wrv_ui_iv_19");

        for (AppCompatImageView ic : iconViews) {
            int icId = ic.getId();
            // Views with other ids, and views whose asset fails to load, keep whatever image they
            // already had.
            if (weatherIcons.indexOfKey(icId) >= 0) {
                Bitmap bitmap = AssetBitmapLoader.loadBitmap("wrv_ui_iv/" + weatherIcons.get(icId), remoteViewLayoutRes);
                if (bitmap != null) {
                    totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                    ic.setImageBitmap(bitmap);
                }
            }
        }
        return totalBitmapAllocationByteCount;
    }

    /**
     * 将 WeatherData 中的气象信息填入布局。
     *
     * @param widgetRoot          组件根视图
     * @param remoteViewLayoutRes 传给 AssetBitmapLoader 的资源参数
     * @param weatherData         天气数据
     */
    @SuppressLint("SetTextI18n")
    public static int bindWeather(@NonNull View widgetRoot, @NonNull String remoteViewLayoutRes, @Nullable WeatherData weatherData, boolean useStdIcons, boolean quietMode) {
        // Writes data into every view the layout contains and skips absent ones. Missing data or
        // list entries get placeholders ("Weather", "0°", "0°/0°", "0%", "H/D"). The return value
        // is the summed byte size of the asset bitmaps loaded.
        int totalBitmapAllocationByteCount = 0;
        // Every formatter uses the location's time zone, or the device zone when there is no data,
        // so dates and hours match the place shown.
        TimeZone timeZone = weatherData == null ? TimeZone.getDefault() : weatherData.locationInfo.timeZone;
        // Daily dates use Locale.US with the configured pattern, while weekday names use the
        // device locale. Hourly rows show HH:mm in 24-hour mode and otherwise an hour with an
        // AM/PM marker.
        SimpleDateFormat time_format = new SimpleDateFormat(AppConfig.getDatePattern(), Locale.US);
        time_format.setTimeZone(timeZone);
        SimpleDateFormat day_format = new SimpleDateFormat("EE", Locale.getDefault());
        day_format.setTimeZone(timeZone);
        SimpleDateFormat day_format_full = new SimpleDateFormat("EEEE", Locale.getDefault());
        day_format_full.setTimeZone(timeZone);
        SimpleDateFormat hourFormat = new SimpleDateFormat(is24HourClock() ? "HH:mm" : "hh a", Locale.US);
        hourFormat.setTimeZone(timeZone);


        // The first hourly and daily entries serve as the current hour and today; an empty list is
        // treated the same as missing data.
        HourlyForecast currentHourlyForecast = weatherData == null || weatherData.hourlyForecasts.isEmpty() ? null : weatherData.hourlyForecasts.get(0);
        DailyForecast currentDailyForecast = weatherData == null || weatherData.dailyForecasts.isEmpty() ? null : weatherData.dailyForecasts.get(0);

        AppCompatTextView tvLocation = widgetRoot.findViewById(R.id.wrv_ui_tv_location);
        AppCompatTextView tvWeatherDesc = widgetRoot.findViewById(R.id.wrv_ui_tv_weather_desc);
        AppCompatTextView tvTempCurrently = widgetRoot.findViewById(R.id.wrv_ui_tv_temperature_currently);
        AppCompatTextView tvTempRange = widgetRoot.findViewById(R.id.wrv_ui_tv_temperature_range);
        AppCompatTextView tvTempMax = widgetRoot.findViewById(R.id.wrv_ui_tv_temperature_max);
        AppCompatTextView tvTempMin = widgetRoot.findViewById(R.id.wrv_ui_tv_temperature_min);
        AppCompatTextView tvPrecipitationValue = widgetRoot.findViewById(R.id.wrv_ui_tv_precipitation_value);
        AppCompatTextView tvWindValue = widgetRoot.findViewById(R.id.wrv_ui_tv_wind_value);
        AppCompatImageView backgroundImageView = widgetRoot.findViewById(R.id.wrv_ui_iv_bitmap_background);
        AppCompatImageView foregroundImageView = widgetRoot.findViewById(R.id.wrv_ui_iv_bitmap_foreground);
        View weatherAlkerContainer = widgetRoot.findViewById(R.id.wrv_ui_weather_alert_container);
        TextView tvAlertTitle = widgetRoot.findViewById(R.id.wrv_ui_tv_weather_alert_title);
        TextView tvAlertMessage = widgetRoot.findViewById(R.id.wrv_ui_tv_weather_alert_message);

        if (tvLocation != null) {
            tvLocation.setText(weatherData == null ? "Weather" : weatherData.locationInfo.name);
            ApplicationWeatherBase locationApplication = WidgetController.appContext;
        }

        if (tvWeatherDesc != null) {
            tvWeatherDesc.setText(currentHourlyForecast == null ? "Weather" : currentHourlyForecast.description);
        }

        if (tvTempCurrently != null) {
            tvTempCurrently.setText(currentHourlyForecast == null ? "0°" : WeatherFormat.formatTemperature(currentHourlyForecast.temperature));
        }
        if (tvTempRange != null) {
            tvTempRange.setText(currentDailyForecast == null ? "0°/0°" : WeatherHelper.formatTemperatureRange(currentDailyForecast.maxTemp, currentDailyForecast.minTemp));
        }
        if (tvTempMin != null) {
            tvTempMin.setText(currentDailyForecast == null ? "0°" : WeatherFormat.formatTemperature(currentDailyForecast.minTemp));
        }
        if (tvTempMax != null) {
            tvTempMax.setText(currentDailyForecast == null ? "0°" : WeatherFormat.formatTemperature(currentDailyForecast.maxTemp));
        }

        if (tvPrecipitationValue != null) {
            // The precipitation probability is rounded to a whole percent, so 37.6 shows as 38%.
            tvPrecipitationValue.setText(currentHourlyForecast == null ? "0%" : Math.round(currentHourlyForecast.precipitationProb) + "%");
        }
        if (tvWindValue != null) {
            // An hour keeps its wind speed under 15 (13 is its direction), as the share screen reads it.
            ForecastValue hourlyWindSpeedValue = currentHourlyForecast == null ? null : currentHourlyForecast.getValue(15);
            String windSpeedString = "0km/h";
            // A missing value shows 0km/h. A value that is null, empty or unparseable shows --,
            // and a parsed number is formatted by WeatherHelper.formatWindSpeed.
            if (hourlyWindSpeedValue != null) {
                String windSpeedStringTmp = hourlyWindSpeedValue.value;
                windSpeedString = "--";
                if (windSpeedStringTmp != null && !windSpeedStringTmp.isEmpty()) {
                    try {
                        double ws = Double.parseDouble(windSpeedStringTmp);
                        windSpeedString = WeatherHelper.formatWindSpeed(ws);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            tvWindValue.setText(windSpeedString);
        }

        ApplicationWeatherBase application = WidgetController.appContext;
        // Without an hourly entry, icon code 1 is used and the time is treated as daytime.
        int weatherIconId = currentHourlyForecast == null ? 1 : currentHourlyForecast.weatherCode;
        boolean isDayTime = currentHourlyForecast == null || currentHourlyForecast.isDay;

        // 加载天气图标
        AppCompatImageView mainWeatherIconImageView = widgetRoot.findViewById(R.id.wrv_ui_iv_icon);
        if (mainWeatherIconImageView != null) {
            // With standard icons, a non-zero resource id from the app context wins. A 0 falls
            // back to the themed asset weather_icon/ plus the icon key, and only that asset path
            // adds to the byte total.
            if (useStdIcons) {
                int weatherICoResId = WidgetController.appContext.getWeatherIconNameFenvaroStd(weatherIconId);
                if (weatherICoResId != 0) {
                    mainWeatherIconImageView.setImageResource(weatherICoResId);
                } else {
                    Bitmap bitmap = AssetBitmapLoader.loadBitmap("weather_icon/".concat(WeatherIconKeys.getIconKey(weatherIconId)), remoteViewLayoutRes);
                    if (bitmap != null) {
                        totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                        mainWeatherIconImageView.setImageBitmap(bitmap);
                    }
                }
            } else {
                Bitmap bitmap = AssetBitmapLoader.loadBitmap("weather_icon/".concat(WeatherIconKeys.getIconKey(weatherIconId)), remoteViewLayoutRes);
                if (bitmap != null) {
                    totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                    mainWeatherIconImageView.setImageBitmap(bitmap);
                }
            }
        }

        if (backgroundImageView != null) {
            Bitmap bitmap = null;
            // background.json maps an icon key to a file name under background/. At night, a night
            // object is consulted first if it contains the key; otherwise the top-level entry is
            // used. A key missing at top level throws JSONException, which is logged, and the view
            // keeps its previous image.
            JSONObject backgroundJson = AssetBitmapLoader.loadJsonObject("background/background.json", remoteViewLayoutRes);
            if (backgroundJson != null) {
                String weatherIconKey = WeatherIconKeys.getIconKey(weatherIconId);
                try {
                    JSONObject nightArrayJson;
                    // 夜间优先使用 night 中的配置，缺失时回退到默认配置
                    if (!isDayTime && backgroundJson.has("night") && (nightArrayJson = backgroundJson.getJSONObject("night")).has(weatherIconKey)) {
                        String backgroundBitmapName = nightArrayJson.getString(weatherIconKey);
                        bitmap = AssetBitmapLoader.loadBitmap("background/" + backgroundBitmapName, remoteViewLayoutRes);
                    } else {
                        String backgroundBitmapName = backgroundJson.getString(weatherIconKey);
                        bitmap = AssetBitmapLoader.loadBitmap("background/" + backgroundBitmapName, remoteViewLayoutRes);
                    }
                } catch (JSONException ex) {
                    Log.e("k", "getWeatherBackgroundBitmap: ", ex);
                }
            }
            if (bitmap != null) {
                totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                backgroundImageView.setImageBitmap(bitmap);
            }
        }

        if (foregroundImageView != null) {
            Bitmap bitmap = null;
            // The foreground follows the same day/night selection as the background, reading
            // foreground/foreground.json and files under foreground/.
            JSONObject foregroundJson = AssetBitmapLoader.loadJsonObject("foreground/foreground.json", remoteViewLayoutRes);
            if (foregroundJson != null) {
                String weatherIconKey = WeatherIconKeys.getIconKey(weatherIconId);
                try {
                    JSONObject nightArrayJson;
                    if (!isDayTime && foregroundJson.has("night") && (nightArrayJson = foregroundJson.getJSONObject("night")).has(weatherIconKey)) {
                        String backgroundBitmapName = nightArrayJson.getString(weatherIconKey);
                        bitmap = AssetBitmapLoader.loadBitmap("foreground/" + backgroundBitmapName, remoteViewLayoutRes);
                    } else {
                        String foregroundBitmapName = foregroundJson.getString(weatherIconKey);
                        bitmap = AssetBitmapLoader.loadBitmap("foreground/" + foregroundBitmapName, remoteViewLayoutRes);
                    }
                } catch (JSONException ex) {
                    Log.e("k", "getWeatherForegroundBitmap: ", ex);
                }
            }

            if (bitmap != null) {
                totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                foregroundImageView.setImageBitmap(bitmap);
            }
        }

        if (weatherAlkerContainer != null) {
            // Only the first alert's title and message are shown. With no alerts the whole
            // container is GONE.
            List<AlertItem> weatherAlerts = weatherData == null ? null : weatherData.alerts;
            if (weatherAlerts == null || weatherAlerts.isEmpty()) {
                weatherAlkerContainer.setVisibility(View.GONE);
            } else {
                weatherAlkerContainer.setVisibility(View.VISIBLE);

                if (tvAlertTitle != null) {
                    tvAlertTitle.setText(weatherAlerts.get(0).title);
                }
                if (tvAlertMessage != null) {
                    tvAlertMessage.setText(weatherAlerts.get(0).message);
                }
            }
        }

        // 时钟占位文本
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH", Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        // One Date is formatted into every placeholder, so all anchors show the same instant.
        // applyPattern reuses the formatter and keeps the location time zone set above.
        Date data = new Date();

        // Each visible clock anchor gets the current text in its format and is then hidden.
        // bindTimeViews later adds a live TextClock at the same position.
        dateFormat.applyPattern("HH");
        // Anchors that are GONE themselves are left untouched and stay GONE. The hour placeholder
        // uses 24-hour HH in every mode.
        String hourString = dateFormat.format(data);
        int[] ids = new int[]{R.id.wrv_ui_clock_text_00, R.id.wrv_ui_clock_text_01, R.id.wrv_ui_clock_text_02};
        for (int id : ids) {
            AppCompatTextView clock = widgetRoot.findViewById(id);
            if (clock != null && clock.getVisibility() != View.GONE) {
                clock.setText(hourString);
                clock.setVisibility(View.INVISIBLE);
            }
        }

        dateFormat.applyPattern("mm");
        String minuteString = dateFormat.format(data);
        ids = new int[]{R.id.wrv_ui_clock_text_10, R.id.wrv_ui_clock_text_11, R.id.wrv_ui_clock_text_12};
        for (int id : ids) {
            AppCompatTextView clock = widgetRoot.findViewById(id);
            if (clock != null && clock.getVisibility() != View.GONE) {
                clock.setText(minuteString);
                clock.setVisibility(View.INVISIBLE);
            }
        }

        dateFormat.applyPattern("HH:mm");
        String hmString = dateFormat.format(data);
        ids = new int[]{R.id.wrv_ui_clock_text_20, R.id.wrv_ui_clock_text_21, R.id.wrv_ui_clock_text_22};
        for (int id : ids) {
            AppCompatTextView clock = widgetRoot.findViewById(id);
            if (clock != null && clock.getVisibility() != View.GONE) {
                clock.setText(hmString);
                clock.setVisibility(View.INVISIBLE);
            }
        }

        dateFormat.applyPattern(AppConfig.getDatePattern());
        String shortDateString = dateFormat.format(data);
        ids = new int[]{R.id.wrv_ui_clock_text_30, R.id.wrv_ui_clock_text_31, R.id.wrv_ui_clock_text_32};
        for (int id : ids) {
            AppCompatTextView clock = widgetRoot.findViewById(id);
            if (clock != null && clock.getVisibility() != View.GONE) {
                clock.setText(shortDateString);
                clock.setVisibility(View.INVISIBLE);
            }
        }

        dateFormat.applyPattern(AppConfig.getDatePattern() + " EEEE");
        String longDateString = dateFormat.format(data);
        ids = new int[]{R.id.wrv_ui_clock_text_33, R.id.wrv_ui_clock_text_34, R.id.wrv_ui_clock_text_35};
        for (int id : ids) {
            AppCompatTextView clock = widgetRoot.findViewById(id);
            if (clock != null && clock.getVisibility() != View.GONE) {
                clock.setText(longDateString);
                clock.setVisibility(View.INVISIBLE);
            }
        }

        dateFormat.applyPattern(AppConfig.getDatePattern() + " EE");
        String abbreviationDateString = dateFormat.format(data);
        ids = new int[]{R.id.wrv_ui_clock_text_40, R.id.wrv_ui_clock_text_41, R.id.wrv_ui_clock_text_42};
        for (int id : ids) {
            AppCompatTextView clock = widgetRoot.findViewById(id);
            if (clock != null && clock.getVisibility() != View.GONE) {
                clock.setText(abbreviationDateString);
                clock.setVisibility(View.INVISIBLE);
            }
        }

        // The weekday and full-date views are plain text with no live clock replacing them, so
        // they stay visible and keep the value formatted at bind time.
        dateFormat.applyPattern("EEEE");
        String weekdayString = dateFormat.format(data);
        AppCompatTextView weekday = widgetRoot.findViewById(R.id.wrv_ui_clock_text_weekday);
        if (weekday != null && weekday.getVisibility() != View.GONE) {
            weekday.setText(weekdayString);
        }

        dateFormat.applyPattern(AppConfig.getDatePattern());
        String ymdDateString = dateFormat.format(data);
        AppCompatTextView ymdDate = widgetRoot.findViewById(R.id.wrv_ui_clock_text_ymd_date);
        if (ymdDate != null && ymdDate.getVisibility() != View.GONE) {
            ymdDate.setText(ymdDateString);
        }

        // Digit glyphs are built from the same formatted strings as the text views, so a value
        // formatted as "-3°" becomes minus, 3 and degree glyphs.
        String text = currentHourlyForecast == null ? "0°" : WeatherFormat.formatTemperature(currentHourlyForecast.temperature);
        totalBitmapAllocationByteCount += drawTemperature(widgetRoot.findViewById(R.id.wrv_ui_temperature_currently_container), remoteViewLayoutRes, text);

        text = currentDailyForecast == null ? "0°" : WeatherFormat.formatTemperature(currentDailyForecast.maxTemp);
        totalBitmapAllocationByteCount += drawTemperature(widgetRoot.findViewById(R.id.wrv_ui_temperature_max_container), remoteViewLayoutRes, text);

        text = currentDailyForecast == null ? "0°" : WeatherFormat.formatTemperature(currentDailyForecast.minTemp);
        totalBitmapAllocationByteCount += drawTemperature(widgetRoot.findViewById(R.id.wrv_ui_temperature_min_container), remoteViewLayoutRes, text);

        // 每日天气信息列表
        List<DailyForecast> dailyForecastList = weatherData == null ? new ArrayList<>() : weatherData.dailyForecasts;
        // There are up to ten daily slots, and slot i shows forecast i. Slots beyond the list show
        // placeholders, so a seven-day list leaves slots 7 to 9 as H/D.
        ids = new int[]{
                R.id.wrv_ui_daily_forecast_item_3x3_00,
                R.id.wrv_ui_daily_forecast_item_3x3_01,
                R.id.wrv_ui_daily_forecast_item_3x3_02,
                R.id.wrv_ui_daily_forecast_item_3x3_03,
                R.id.wrv_ui_daily_forecast_item_3x3_04,
                R.id.wrv_ui_daily_forecast_item_3x3_05,
                R.id.wrv_ui_daily_forecast_item_3x3_06,
                R.id.wrv_ui_daily_forecast_item_3x3_07,
                R.id.wrv_ui_daily_forecast_item_3x3_08,
                R.id.wrv_ui_daily_forecast_item_3x3_09,
        };
        for (int i = 0; i < ids.length; ++i) {
            View dailyForecast = widgetRoot.findViewById(ids[i]);
            if (dailyForecast == null) {
                continue;
            }

            DailyForecast df = i < dailyForecastList.size() ? dailyForecastList.get(i) : null;

            AppCompatTextView itemTime = dailyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_time);
            if (itemTime != null) {
                itemTime.setText(df == null ? "H/D" : time_format.format(new Date(df.time)));
            }

            AppCompatTextView itemDay = dailyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_day);
            if (itemDay != null) {
                itemDay.setText(df == null ? "H/D" : day_format.format(new Date(df.time)));
            }

            AppCompatTextView itemDayFull = dailyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_day_full);
            if (itemDayFull != null) {
                itemDayFull.setText(df == null ? "H/D" : day_format_full.format(new Date(df.time)));
            }

            AppCompatTextView itemTemperatureRange = dailyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_temperature_range);
            if (itemTemperatureRange != null) {
                itemTemperatureRange.setText(df == null ? "0°/0°" : WeatherHelper.formatTemperatureRange(df.maxTemp, df.minTemp));
            }

            AppCompatTextView itemDesc = dailyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_desc);
            if (itemDesc != null) {
                itemDesc.setText(df == null ? "Weather" : df.description);
            }

            AppCompatTextView itemPrecipitationValue = dailyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_precipitation);
            if (itemPrecipitationValue != null) {
                // Rounded probabilities below 26 hide the value but keep its space. For example,
                // 25.4 rounds to 25 and is hidden, while 25.5 rounds to 26 and shows 26%.
                long precipitation = df == null ? 0 : Math.round(df.precipitationProb);
                if (precipitation < 26) {
                    itemPrecipitationValue.setVisibility(View.INVISIBLE);
                } else {
                    itemPrecipitationValue.setVisibility(View.VISIBLE);
                    itemPrecipitationValue.setText(precipitation + "%");
                }
            }

            AppCompatImageView itemIcon = dailyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_icon);
            if (itemIcon != null) {
                // A missing day uses icon code 1, followed by the same standard-resource-or-asset
                // choice as the main icon.
                int weatherIconKey = df == null ? 1 : df.weatherCode;
                if (useStdIcons) {
                    int weatherICoResId = WidgetController.appContext.getWeatherIconNameFenvaroStd(weatherIconKey);
                    if (weatherICoResId != 0) {
                        itemIcon.setImageResource(weatherICoResId);
                    } else {
                        Bitmap bitmap = AssetBitmapLoader.loadBitmap("weather_icon/".concat(WeatherIconKeys.getIconKey(weatherIconKey)), remoteViewLayoutRes);
                        if (bitmap != null) {
                            totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                            itemIcon.setImageBitmap(bitmap);
                        }
                    }
                } else {
                    Bitmap bitmap = AssetBitmapLoader.loadBitmap("weather_icon/".concat(WeatherIconKeys.getIconKey(weatherIconKey)), remoteViewLayoutRes);
                    if (bitmap != null) {
                        totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                        itemIcon.setImageBitmap(bitmap);
                    }
                }
            }
        }

        // 每時天气信息列表
        List<HourlyForecast> hourlyForecastList = weatherData == null ? new ArrayList<>() : weatherData.hourlyForecasts;
        // Hourly slots mirror the daily ones and reuse the daily item child ids. Times use
        // hourFormat, and the temperature field holds a single temperature rather than a range.
        int[] hIds = new int[]{
                R.id.wrv_ui_hourly_forecast_item_3x3_00,
                R.id.wrv_ui_hourly_forecast_item_3x3_01,
                R.id.wrv_ui_hourly_forecast_item_3x3_02,
                R.id.wrv_ui_hourly_forecast_item_3x3_03,
                R.id.wrv_ui_hourly_forecast_item_3x3_04,
                R.id.wrv_ui_hourly_forecast_item_3x3_05,
                R.id.wrv_ui_hourly_forecast_item_3x3_06,
                R.id.wrv_ui_hourly_forecast_item_3x3_07,
                R.id.wrv_ui_hourly_forecast_item_3x3_08,
                R.id.wrv_ui_hourly_forecast_item_3x3_09,
        };
        for (int i = 0; i < hIds.length; ++i) {
            View hourlyForecast = widgetRoot.findViewById(hIds[i]);
            if (hourlyForecast == null) {
                continue;
            }

            HourlyForecast hf = i < hourlyForecastList.size() ? hourlyForecastList.get(i) : null;

            AppCompatTextView itemTime = hourlyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_time);
            if (itemTime != null) {
                itemTime.setText(hf == null ? "H/D" : hourFormat.format(new Date(hf.time)));
            }

            AppCompatTextView itemTemperatureRange = hourlyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_temperature_range);
            if (itemTemperatureRange != null) {
                itemTemperatureRange.setText(hf == null ? "0°" : WeatherFormat.formatTemperature(hf.temperature));
            }

            AppCompatTextView itemDesc = hourlyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_desc);
            if (itemDesc != null) {
                itemDesc.setText(hf == null ? "Weather" : hf.description);
            }

            AppCompatTextView itemPrecipitationValue = hourlyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_precipitation);
            if (itemPrecipitationValue != null) {
                // Hourly precipitation uses the same below-26 hiding rule as the daily items.
                long precipitation = hf == null ? 0 : Math.round(hf.precipitationProb);
                if (precipitation < 26) {
                    itemPrecipitationValue.setVisibility(View.INVISIBLE);
                } else {
                    itemPrecipitationValue.setVisibility(View.VISIBLE);
                    itemPrecipitationValue.setText(precipitation + "%");
                }
            }

            AppCompatImageView itemIcon = hourlyForecast.findViewById(R.id.wrv_ui_daily_forecast_item_icon);
            if (itemIcon != null) {
                int weatherIconKey = hf == null ? 1 : hf.weatherCode;
                boolean isDayTimeH = hf == null || hf.isDay;
                if (useStdIcons) {
                    int weatherICoResId = WidgetController.appContext.getWeatherIconNameFenvaroStd(weatherIconKey);
                    if (weatherICoResId != 0) {
                        itemIcon.setImageResource(weatherICoResId);
                    } else {
                        Bitmap bitmap = AssetBitmapLoader.loadBitmap("weather_icon/".concat(WeatherIconKeys.getIconKey(weatherIconKey)), remoteViewLayoutRes);
                        if (bitmap != null) {
                            totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                            itemIcon.setImageBitmap(bitmap);
                        }
                    }
                } else {
                    Bitmap bitmap = AssetBitmapLoader.loadBitmap("weather_icon/".concat(WeatherIconKeys.getIconKey(weatherIconKey)), remoteViewLayoutRes);
                    if (bitmap != null) {
                        totalBitmapAllocationByteCount += bitmap.getAllocationByteCount();
                        itemIcon.setImageBitmap(bitmap);
                    }
                }
            }
        }

        View captureRoot = widgetRoot.findViewById(R.id.wrv_ui_banner_bitmap_root);
        if (captureRoot != null) {
            // The capture root is left INVISIBLE here. bindExtraViews makes it VISIBLE
            // again before drawing it.
            captureRoot.setVisibility(View.INVISIBLE);
        }

        // The total covers asset bitmaps only; icons set through setImageResource are not counted.
        return totalBitmapAllocationByteCount;
    }

    /**
     * Lays out the whole tree at the widget size first, because adjustChildVisibility divides
     * container sizes by child sizes that exist only after layout.
     */
    public static void layoutView(@NonNull View widgetRoot, int width, int height) {
        measureView(widgetRoot, width, height);
        adjustChildVisibility(widgetRoot.findViewById(R.id.wrv_ui_daily_forecast_container));
        adjustChildVisibility(widgetRoot.findViewById(R.id.wrv_ui_hourly_forecast_container));
    }

    public static void adjustChildVisibility(@Nullable ViewGroup container) {
        // Does nothing for a missing, empty or GONE container. The first child's size is the unit:
        // a container whose string tag contains "vertical" fits height divided by child height,
        // and any other container fits width divided by child width.
        if (container != null && container.getChildCount() > 0 && container.getVisibility() != View.GONE) {
            Object tag = container.getTag();
            boolean isVertical = tag instanceof String && ((String) tag).contains("vertical");
            View visibleChild = container.getChildAt(0);
            int childHorizontalCount = visibleChild.getWidth();
            int childVerticalCount = visibleChild.getHeight();
            int visibleCount = 0;

            // Integer division drops partial items: a 300 px row of 70 px items fits 4, so
            // children 4 and up become GONE. A first child with zero width or height gives 0,
            // which hides every child.
            if (childHorizontalCount > 0 && childVerticalCount > 0) {
                visibleCount = isVertical ?
                        container.getHeight() / childVerticalCount :
                        container.getWidth() / childHorizontalCount;
            }

            for (int index = 0; index < container.getChildCount(); ++index) {
                View child = container.getChildAt(index);
                if (child != null) {
                    if (index < visibleCount) {
                        // Fitting children at index 5 or below that are not VISIBLE become
                        // INVISIBLE, so a GONE slot regains its space without being drawn. VISIBLE
                        // children, and fitting children past index 5, are left as they are.
                        if (index <= 5 && child.getVisibility() != View.VISIBLE) {
                            child.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        child.setVisibility(View.GONE);
                    }
                }
            }

            // 小元素の非表示処理
            float sp2px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, WidgetController.appContext.getResources().getDisplayMetrics());
            // The threshold is 8 dp converted to pixels with the display density, for example 16
            // px at density 2.0. Temperature or precipitation text smaller than that becomes GONE
            // in every child, whether that child is shown or not.
            for (int index = 0; index < container.getChildCount(); ++index) {
                View child = container.getChildAt(index);
                AppCompatTextView itemTemperature = child.findViewById(R.id.wrv_ui_daily_forecast_item_temperature_range);
                if (itemTemperature != null && itemTemperature.getTextSize() < sp2px) {
                    itemTemperature.setVisibility(View.GONE);
                }
                AppCompatTextView itemPrecipitation = child.findViewById(R.id.wrv_ui_daily_forecast_item_precipitation);
                if (itemPrecipitation != null && itemPrecipitation.getTextSize() < sp2px) {
                    itemPrecipitation.setVisibility(View.GONE);
                }
            }
        }
    }

}
