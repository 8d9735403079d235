/*
 * Renders a weather app widget off-screen at its current size and pushes the result through
 * AppWidgetManager. updateRemoteViews converts the reported size to dp and takes one of three
 * paths: a mid-size range drawn at a fixed 200dp width and scaled into the widget, a narrow path
 * at 130dp wide or less, and a general path that hides sections, columns and hourly items until
 * the content fits. Every path inflates a layout, then measures, themes and binds it with
 * WeatherWidgetViews. It draws the layout into a bitmap on a shared base RemoteViews layout, adds
 * time views, overlays and a click PendingIntent, then logs byte count and elapsed time.
 */
package app.weather.widget2;

import app.weather.util.WeatherWidgetViews;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import com.fenvaro.weather.R;

import model.LocationInfo;

import app.updates.WeatherData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Widget whose layout adapts to the size it is given. All size-dependent work is in
 * updateRemoteViews, which reads the app context and the update listener from WidgetController's
 * static fields.
 */
public final class AutoSizeWidget extends BaseWidget {
    public AutoSizeWidget() {
        super(null);
        throw null;
    }

    public AutoSizeWidget(Class cls) {
        super(cls);
    }

    @Override
    public final WidgetStyle getDefaultTheme() {
        return WidgetStyle.AUTO_BACKGROUND;
    }

    /**
     * The two size arguments are converted from pixels to dp only for choosing a path, while the
     * unconverted values size the bitmaps and paddings. A null weatherData is accepted: the
     * default time zone and default intents are then used and the city counts as primary. When
     * weatherData is present, its locationInfo must be non-null.
     */
    @Override
    public final void updateRemoteViews(int appWidgetId, WidgetStyle widgetStyle, WeatherData weatherData, float widthDp, float heightDp) {
        DisplayMetrics displayMetrics = WidgetController.appContext.getResources().getDisplayMetrics();
        // Uses deriveDimension on API 34 and later, and division by density before that; for
        // example, 420 px at density 2.625 gives 160 dp.
        float mWidthDp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, displayMetrics) : widthDp / displayMetrics.density;
        DisplayMetrics displayMetrics2 = WidgetController.appContext.getResources().getDisplayMetrics();
        float mHeightDp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, displayMetrics2) : heightDp / displayMetrics2.density;
        Log.d("c", "updateRemoteViews:size=" + mWidthDp + "x" + mHeightDp);
        // In the general path descriptionRes is inflated directly; in the other two it only
        // chooses between two fixed layouts. zipName goes to the theme, weather and overlay
        // binders.
        int layoutRes = widgetStyle.descriptionRes;
        String zipName = widgetStyle.zipName;
        // 2x2 path: all four bounds are exclusive, so 160x180 dp qualifies while 227 dp wide or
        // 148 dp tall does not. A width of 130 dp or less fails here and goes to the narrow path.
        if (130.0f < mWidthDp && mWidthDp < 227.0f && 148.0f < mHeightDp && mHeightDp < 255.0f) {
            long startTime = System.nanoTime();
            Context context = WidgetController.appContext;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Only layoutRes R.layout.wrv_layout_auto_transparent selects the hx variant; every other value, including
            // R.layout.wrv_layout_auto_background, gets xh.
            int layoutId = (layoutRes == R.layout.wrv_layout_auto_background || layoutRes != R.layout.wrv_layout_auto_transparent) ? R.layout.remoteview_weather_2x2_xh : R.layout.remoteview_weather_2x2_hx;
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            // Render at a fixed 200dp width with the widget's aspect ratio
            float renderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0f, context.getResources().getDisplayMetrics());
            // Keeps the widget's proportions. At density 2, renderWidth is 400 px, and a 300x360
            // widget gives 400 / 300 * 360 = 480 px.
            float renderHeight = renderWidth / widthDp * heightDp;
            int measureWidth = (int) renderWidth;
            int measureHeight = (int) renderHeight;
            WeatherWidgetViews.measureView(view, measureWidth, measureHeight);
            int themeBytes = WeatherWidgetViews.applyTheme(view, zipName);
            // The byte counts only feed the logged total. The last flag is true when appWidgetId
            // is a multiple of 5.
            int contentBytes = WeatherWidgetViews.bindWeather(view, zipName, weatherData, false, appWidgetId % 5 == 0) + themeBytes;
            WeatherWidgetViews.layoutView(view, view.getWidth(), view.getHeight());
            // Fit the rendered image into the widget bounds
            float fittedHeight;
            float fittedWidth;
            // renderHeight was derived from the widget's own ratio, so both ratios match up to
            // float rounding, and either branch yields about the widget's size. With 400x480 and
            // 300x360, the else branch gives fittedWidth 360 * 400 / 480 = 300 and both paddings
            // 0.
            if (renderWidth / renderHeight > widthDp / heightDp) {
                fittedHeight = renderHeight * widthDp / renderWidth;
                fittedWidth = widthDp;
            } else {
                fittedWidth = heightDp * renderWidth / renderHeight;
                fittedHeight = heightDp;
            }
            // Half the spare space goes on each side, truncated to whole pixels; 11 spare pixels
            // give 5 per side.
            int horizontalPadding = (int) ((widthDp - fittedWidth) / 2.0f);
            int verticalPadding = (int) ((heightDp - fittedHeight) / 2.0f);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remoteview_widget_base_2x2);
            remoteViews.setViewPadding(R.id.wrv_layout_root, (int) widthDp, (int) heightDp, 0, 0);
            remoteViews.setViewPadding(R.id.wrv_layout_small, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            Bitmap bitmap = WeatherWidgetViews.renderBitmap(view);
            // getAllocationByteCount is the bitmap's backing memory, added to a running total that
            // is only logged.
            int allocationByteCount = bitmap.getAllocationByteCount() + contentBytes;
            remoteViews.setImageViewBitmap(R.id.wrv_iv_bg, bitmap);
            // Ratio of on-widget size to render size, 300 / 400 = 0.75 in the example. It is
            // passed to bindTimeViews and bindOverlays, whereas the other paths pass 1. A
            // non-positive ratio, such as from a zero width, falls back to 1.
            float scale = fittedWidth / renderWidth;
            if (scale <= 0.0f) {
                scale = 1.0f;
            }
            Log.d("c", "updateRemoteViews2x2: scale:" + fittedWidth + "/" + renderWidth + "=" + scale);
            WeatherWidgetViews.bindTimeViews(view, remoteViews, scale, weatherData != null ? weatherData.locationInfo.timeZone : TimeZone.getDefault());
            // The city counts as primary when there is no weather data, when getLocatedCityId
            // returns -1, or when it returns the city's own id. The other two paths apply the same
            // rule.
            boolean isPrimaryCity = false;
            if (weatherData != null) {
                LocationInfo locationInfo = weatherData.locationInfo;
                ApplicationWeatherBase.RemoteCallbackImpl remoteCallbackImpl = (ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener;
                int primaryCityId = remoteCallbackImpl.getLocatedCityId(locationInfo.cityId);
                if (primaryCityId == -1 || locationInfo.cityId == primaryCityId) {
                    isPrimaryCity = true;
                }
            } else {
                isPrimaryCity = true;
            }
            int overlayBytes = WeatherWidgetViews.bindOverlays(appWidgetId, view, remoteViews, scale, zipName, isPrimaryCity) + allocationByteCount;
            // bindExtraViews runs only in this path.
            int totalBytes = WeatherWidgetViews.bindExtraViews(remoteViews, view) + overlayBytes;
            Intent[] intents = weatherData != null ? ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).getCityIntents(weatherData.locationInfo.cityId) : ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).getDefaultIntents();
            // Request code appWidgetId + 200000 gives each widget id its own PendingIntent, so
            // FLAG_UPDATE_CURRENT replaces only that widget's intents. All three paths use the
            // same code.
            remoteViews.setOnClickPendingIntent(R.id.wrv_iv_bg, PendingIntent.getActivities(WidgetController.appContext, appWidgetId + 200000, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // A failure to push the update is logged. The timing log still runs.
            try {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (Throwable e) {
                WidgetController.updateListener.getClass();
                ApplicationWeatherBase applicationWeatherBase = WidgetController.appContext;
                Log.e("c", "updateRemoteViews2x2: updateAppWidget failed for id=" + appWidgetId, e);
            }
            long elapsed = System.nanoTime() - startTime;
            Log.d("c", "updateRemoteViews2x2: byteCount=" + totalBytes + "(" + (totalBytes / 1024.0f) + "KB), time=" + (elapsed / 1000000.0f) + "ms");
            return;
        }
        // Narrow path: any height, width 130 dp or less. A wider widget outside the 2x2 bounds,
        // such as 200x300 dp, falls through to the general path.
        if (mWidthDp <= 130.0f) {
            long startTime = System.nanoTime();
            Context context = WidgetController.appContext;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int layoutId = (layoutRes == R.layout.wrv_layout_auto_background || layoutRes != R.layout.wrv_layout_auto_transparent) ? R.layout.remoteview_weather_1x4_xh : R.layout.remoteview_weather_1x4_hx;
            View view = LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null);
            // The raw size is used directly with scale 1, so the bitmap is drawn at the widget's
            // own size with no padding.
            int width = (int) widthDp;
            int height = (int) heightDp;
            WeatherWidgetViews.measureView(view, width, height);
            int themeBytes = WeatherWidgetViews.applyTheme(view, zipName);
            int contentBytes = WeatherWidgetViews.bindWeather(view, zipName, weatherData, false, appWidgetId % 5 == 0) + themeBytes;
            // Hide the daily list when fewer than two rows fit
            ViewGroup dailyDiv = (ViewGroup) view.findViewById(R.id.wrv_div_daily);
            // The daily container needs at least one child, and its heights come from the
            // measureView call above. layoutView runs after the visibility change, so a gone list
            // takes no space in the bitmap.
            View firstDay = dailyDiv.getChildAt(0);
            if (dailyDiv.getHeight() < firstDay.getHeight() * 2) {
                dailyDiv.setVisibility(View.GONE);
            }
            WeatherWidgetViews.layoutView(view, width, height);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remoteview_widget_base_2x2);
            remoteViews.setViewPadding(R.id.wrv_layout_root, width, height, 0, 0);
            remoteViews.setViewPadding(R.id.wrv_layout_small, 0, 0, 0, 0);
            Bitmap bitmap = WeatherWidgetViews.renderBitmap(view);
            int allocationByteCount = bitmap.getAllocationByteCount() + contentBytes;
            remoteViews.setImageViewBitmap(R.id.wrv_iv_bg, bitmap);
            WeatherWidgetViews.bindTimeViews(view, remoteViews, 1.0f, weatherData != null ? weatherData.locationInfo.timeZone : TimeZone.getDefault());
            boolean isPrimaryCity = true;
            if (weatherData != null) {
                LocationInfo locationInfo = weatherData.locationInfo;
                int primaryCityId = ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).getLocatedCityId(locationInfo.cityId);
                isPrimaryCity = primaryCityId == -1 || locationInfo.cityId == primaryCityId;
            }
            int totalBytes = WeatherWidgetViews.bindOverlays(appWidgetId, view, remoteViews, 1.0f, zipName, isPrimaryCity) + allocationByteCount;
            Intent[] intents = weatherData != null ? ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).getCityIntents(weatherData.locationInfo.cityId) : ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).getDefaultIntents();
            remoteViews.setOnClickPendingIntent(R.id.wrv_iv_bg, PendingIntent.getActivities(context, appWidgetId + 200000, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            try {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (Throwable e) {
                WidgetController.updateListener.getClass();
                ApplicationWeatherBase applicationWeatherBase = WidgetController.appContext;
                Log.e("c", "BaseWidgetAuto.updateRemoteViews1xN: updateAppWidget failed for id=" + appWidgetId, e);
            }
            long elapsed = System.nanoTime() - startTime;
            Log.d("c", "BaseWidgetAuto.updateRemoteViews1xN: byteCount=" + totalBytes + "(" + (totalBytes / 1024.0f) + "KB), time=" + (elapsed / 1000000.0f) + "ms");
            return;
        }
        // General path: inflates the style's own layout, then trims content in several passes,
        // remeasuring between them so that later checks see earlier hidings.
        long startTime = System.nanoTime();
        Context context = WidgetController.appContext;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        View view = LayoutInflater.from(context).inflate(layoutRes, (ViewGroup) null);
        int width = (int) widthDp;
        int height = (int) heightDp;
        WeatherWidgetViews.measureView(view, width, height);
        int themeBytes = WeatherWidgetViews.applyTheme(view, zipName);
        int contentBytes = WeatherWidgetViews.bindWeather(view, zipName, weatherData, false, appWidgetId % 5 == 0) + themeBytes;
        // Measured again after binding, so the heights logged and compared below reflect the bound
        // content.
        WeatherWidgetViews.measureView(view, width, height);
        ViewGroup topDiv = (ViewGroup) view.findViewById(R.id.wrv_div_top);
        ViewGroup mainDiv = (ViewGroup) view.findViewById(R.id.wrv_div_main);
        ViewGroup hourlyDiv = (ViewGroup) view.findViewById(R.id.wrv_div_hourly);
        ViewGroup dailyDiv = (ViewGroup) view.findViewById(R.id.wrv_div_daily);
        Log.d("c", "slashLayoutHeight: wrv_div_top=" + topDiv.getHeight() + ", wrv_div_main=" + mainDiv.getHeight() + ", wrv_div_hourly=" + hourlyDiv.getHeight() + ", wrv_div_daily=" + dailyDiv.getHeight() + ", total=" + height);
        // Drop sections from the bottom up until the rest fits
        if (dailyDiv.getHeight() <= dailyDiv.getChildAt(0).getHeight()) {
            dailyDiv.setVisibility(View.GONE);
            if (topDiv.getHeight() + mainDiv.getHeight() + hourlyDiv.getHeight() >= view.getHeight()) {
                for (int index = 0; index < hourlyDiv.getChildCount(); index++) {
                    hourlyDiv.getChildAt(index).findViewById(R.id.wrv_tv_win).setVisibility(View.GONE);
                }
                WeatherWidgetViews.measureView(view, width, height);
                if (topDiv.getHeight() + mainDiv.getHeight() + hourlyDiv.getHeight() >= view.getHeight()) {
                    hourlyDiv.setVisibility(View.GONE);
                    if (topDiv.getHeight() + mainDiv.getHeight() >= view.getHeight()) {
                        topDiv.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Remeasure so the daily row widths below reflect the sections hidden above.
        WeatherWidgetViews.measureView(view, width, height);
        ViewGroup dailyList = (ViewGroup) view.findViewById(R.id.wrv_div_daily);
        View firstDay = dailyList.getChildAt(0);
        if (dailyList.getVisibility() == View.VISIBLE && firstDay.getVisibility() == View.VISIBLE) {
            // Trimming starts when the min-temperature text is narrower than 35% of a row, for
            // example under 210 px in a 600 px row. The min-temperature column is then always
            // hidden, and the other columns only by the tests below.
            if (((AppCompatTextView) firstDay.findViewById(R.id.wrv_tv_daily_minTemp)).getWidth() < firstDay.getWidth() * 0.35f) {
                // Collect the daily columns that no longer fit in a row
                ArrayList hiddenIds = new ArrayList();
                hiddenIds.add(Integer.valueOf(R.id.wrv_tv_daily_minTemp));
                float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, WidgetController.appContext.getResources().getDisplayMetrics());
                View humView = firstDay.findViewById(R.id.wrv_tv_daily_hum);
                View popView = firstDay.findViewById(R.id.wrv_tv_daily_pop);
                View tempView = firstDay.findViewById(R.id.wrv_tv_daily_temp);
                View maxTempView = firstDay.findViewById(R.id.wrv_tv_daily_maxTemp);
                View winView = firstDay.findViewById(R.id.wrv_tv_win);
                // Widths come from the first row only, with one spacing added per column. With
                // spacing 16 px (8 dp at density 2) and a 600 px row, pop is hidden when hum, pop,
                // temp, maxTemp and wind widths plus 80 exceed 536. The wind test leaves out pop,
                // and the humidity test leaves out pop and wind.
                if (humView.getWidth() + spacing + popView.getWidth() + spacing + tempView.getWidth() + spacing + maxTempView.getWidth() + spacing + winView.getWidth() + spacing > firstDay.getWidth() - (4.0f * spacing)) {
                    hiddenIds.add(Integer.valueOf(R.id.wrv_tv_daily_pop));
                }
                if (humView.getWidth() + spacing + tempView.getWidth() + spacing + maxTempView.getWidth() + spacing + winView.getWidth() + spacing > firstDay.getWidth() - (3.0f * spacing)) {
                    hiddenIds.add(Integer.valueOf(R.id.wrv_tv_win));
                }
                if (humView.getWidth() + spacing + tempView.getWidth() + spacing + maxTempView.getWidth() + spacing > firstDay.getWidth() - (spacing * 2.0f)) {
                    hiddenIds.add(Integer.valueOf(R.id.wrv_tv_daily_hum));
                }
                // Every visible row must contain each collected id, because the findViewById
                // result is used without a check.
                for (int index = 0; index < dailyList.getChildCount(); index++) {
                    View dayView = dailyList.getChildAt(index);
                    if (dayView != null && dayView.getVisibility() == View.VISIBLE) {
                        Iterator it = hiddenIds.iterator();
                        while (it.hasNext()) {
                            dayView.findViewById(((Integer) it.next()).intValue()).setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Otherwise, the first visible row whose min-temperature text wraps to more than
                // one line hides the pop column in every row, including hidden rows, and the scan
                // stops.
                for (int index = 0; index < dailyList.getChildCount(); index++) {
                    View dayView = dailyList.getChildAt(index);
                    if (dayView != null && dayView.getVisibility() == View.VISIBLE && ((AppCompatTextView) dayView.findViewById(R.id.wrv_tv_daily_minTemp)).getLineCount() > 1) {
                        for (int child = 0; child < dailyList.getChildCount(); child++) {
                            dailyList.getChildAt(child).findViewById(R.id.wrv_tv_daily_pop).setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        }
        View mainView = view.findViewById(R.id.wrv_div_main);
        view.findViewById(R.id.wrv_div_hourly_item_1);
        View hourlyItem5 = view.findViewById(R.id.wrv_div_hourly_item_5);
        View hourlyItem2 = view.findViewById(R.id.wrv_div_hourly_item_2);
        View hourlyRight = view.findViewById(R.id.wrv_div_hourly_right);
        // getLeft and getRight are relative to item 5's parent and are compared with the main
        // section's width. If item 5 fits, item 2 and the right block are hidden only when item 2
        // is narrower than the right block; if it does not fit, all three are hidden.
        if (hourlyItem5.getRight() <= mainView.getWidth() && hourlyItem5.getLeft() >= 0) {
            if (hourlyItem2.getWidth() < hourlyRight.getWidth()) {
                hourlyItem2.setVisibility(View.GONE);
                hourlyRight.setVisibility(View.GONE);
            }
        } else {
            hourlyItem5.setVisibility(View.GONE);
            hourlyItem2.setVisibility(View.GONE);
            hourlyRight.setVisibility(View.GONE);
        }
        View sunriseView = view.findViewById(R.id.wrv_div_sunsetrise);
        View lunarView = view.findViewById(R.id.wrv_div_main_lunar);
        // Threshold 32 dp, or 64 px at density 2. The lunar block is hidden first and the view
        // remeasured; the sunrise block is hidden only if it is still narrow. The moon and UV
        // check runs only inside this branch and uses widths from that remeasure.
        if (sunriseView.getWidth() < ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, view.getResources().getDisplayMetrics()))) {
            lunarView.setVisibility(View.GONE);
            WeatherWidgetViews.measureView(view, width, height);
            if (sunriseView.getWidth() < ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, view.getResources().getDisplayMetrics()))) {
                sunriseView.setVisibility(View.GONE);
            }
            View moonriseView = view.findViewById(R.id.wrv_tv_main_moonrise);
            View moonsetView = view.findViewById(R.id.wrv_tv_main_moonset);
            View uviView = view.findViewById(R.id.wrv_tv_main_uvi);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, view.getResources().getDisplayMetrics());
            // At density 2 the margin sum is 64 px, so moonrise 120 + moonset 120 + UV 100 + 64 =
            // 404 hides UV and moonrise in a 400 px view, while moonset stays.
            if (moonriseView.getWidth() + moonsetView.getWidth() + uviView.getWidth() + (margin * 4) > view.getWidth()) {
                uviView.setVisibility(View.GONE);
                moonriseView.setVisibility(View.GONE);
            }
        }
        // Final layout after every visibility change, so the bitmap drawn next reflects all of
        // them.
        WeatherWidgetViews.layoutView(view, width, height);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remoteview_widget_base_2x2);
        remoteViews.setViewPadding(R.id.wrv_layout_root, width, height, 0, 0);
        remoteViews.setViewPadding(R.id.wrv_layout_small, 0, 0, 0, 0);
        Bitmap bitmap = WeatherWidgetViews.renderBitmap(view);
        int allocationByteCount = bitmap.getAllocationByteCount() + contentBytes;
        remoteViews.setImageViewBitmap(R.id.wrv_iv_bg, bitmap);
        WeatherWidgetViews.bindTimeViews(view, remoteViews, 1.0f, weatherData != null ? weatherData.locationInfo.timeZone : TimeZone.getDefault());
        boolean isPrimaryCity = true;
        if (weatherData != null) {
            LocationInfo locationInfo = weatherData.locationInfo;
            int primaryCityId = ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).getLocatedCityId(locationInfo.cityId);
            if (primaryCityId != -1 && locationInfo.cityId != primaryCityId) {
                isPrimaryCity = false;
            }
        }
        int totalBytes = WeatherWidgetViews.bindOverlays(appWidgetId, view, remoteViews, 1.0f, zipName, isPrimaryCity) + allocationByteCount;
        Intent[] intents = weatherData != null ? ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).getCityIntents(weatherData.locationInfo.cityId) : ((ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener).getDefaultIntents();
        remoteViews.setOnClickPendingIntent(R.id.wrv_iv_bg, PendingIntent.getActivities(context, appWidgetId + 200000, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        try {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Throwable e) {
            WidgetController.updateListener.getClass();
            ApplicationWeatherBase applicationWeatherBase = WidgetController.appContext;
            Log.e("c", "BaseWidgetAuto.updateRemoteViewsAuto: updateAppWidget failed for id=" + appWidgetId, e);
        }
        long elapsed = System.nanoTime() - startTime;
        Log.d("c", "BaseWidgetAuto.updateRemoteViewsAuto: byteCount=" + totalBytes + "(" + (totalBytes / 1024.0f) + "KB), time=" + (elapsed / 1000000.0f) + "ms");
    }
}
