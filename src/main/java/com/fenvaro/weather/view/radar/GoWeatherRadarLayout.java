/*
 * A FrameLayout that hosts a radar web map together with native controls: a layer picker, zoom and
 * location buttons, a progress bar and a load-failure panel. setLocation drives a load: it
 * attaches a GoWeatherRadarView lazily, restarts a 20.05-second CountDownTimer and asks the view
 * to load. Either pageFinishListener or the timer's onFinish then ends the attempt, and
 * isLoadFinish lets the timer report failure only when the page never finished. A successful
 * finish pushes the unit preferences into the page through applyUnitSettings. Layer choices go
 * through selectLayer, which highlights the picker, saves the new layer key and tells the page to
 * switch layers through layerController.
 */
package com.fenvaro.weather.view.radar;

import app.radar.dialog.RadarListener;
import app.util.AppUtils;

import app.util2.AppExecutors;
import app.util2.AppConfig;

import app.ui.click.RadarClickListener;
import app.ui.click.LayerToggleClickListener;
import app.ui.click.ActionClickListener;
import app.ui.click.ActionClickListener2;
import app.ui.click.ActionRunnable;
import app.ui.click.ManageClickListener;
import app.ui.click.SettingClickListener;
import app.ui.click.SwitchClickListener;
import app.ui.click.MenuClickListener;
import app.ui.click.NavClickListener;
import app.ui.click.WeatherClickListener;
import app.ui.click.MapModeClickListener;
import app.ui.click.AqiMapClickListener;
import app.ui.click.TrendClickListener;
import app.ui.click.AppInfoHelper;

import text.JsBuilder;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.view.R;
import com.fenvaro.weather.view.databinding.LayoutGoWeatherRadarBinding;

import java.util.Locale;

import app.widget.theme.LayoutRunnable;

public class GoWeatherRadarLayout extends FrameLayout {

    public static final int DEFAULT_ZERO = 0;

    /**
     * Computed once from the default locale; it decides the initial rotation of the layer button.
     */
    public final boolean isRtl;
    /**
     * -1 for both coordinates is the "no location" value, for which setLocation starts no load.
     */
    public double latitude = -1;
    public double longitude = -1;
    public final LayoutGoWeatherRadarBinding binding;
    public final AppExecutors.MainThreadExecutor appConfig;
    /**
     * Created lazily by ensureRadarView and null until the first setLocation with a real location,
     * so methods that use it must run after that.
     */
    public GoWeatherRadarView radarWebView;
    public final Handler handler = new Handler();
    /**
     * When set, refreshLayerPanel turns the layer button back to 180 degrees and clears the flag.
     */
    public boolean layerRotated = false;
    /**
     * isLoading is true from the start of a load until the page-finished callback. isLoadFinish is
     * false over the same span and tells the timeout timer whether the page has answered.
     */
    public boolean isLoading = false;
    public boolean isLoadFinish = false;
    public boolean isEnable = true;

    public GoWeatherRadarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added by hand, so the binding is made on the
        // inflated root rather than on this layout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_go_weather_radar, this, false);
        addView(inflate);
        binding = LayoutGoWeatherRadarBinding.bind(inflate);
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        appConfig = AppExecutors.getInstance().mainThreadExecutor;
        // Stops layout-change animations in the two menus from also animating their parent
        // layouts.
        binding.mainMapMenu.getLayoutTransition().setAnimateParentHierarchy(false);
        binding.mainMapMenuParent.getLayoutTransition().setAnimateParentHierarchy(false);

        // A saved image URI, if any, is shown in mainRadarImage until showLoadFailed removes that
        // view.
        String radarPath = AppUtils.getStringPref(AppConfig.app, "radar_path", "");
        if (!TextUtils.isEmpty(radarPath)) {
            Uri uri = Uri.parse(radarPath);
            binding.mainRadarImage.setImageURI(uri);
        }

        binding.btnSettings.setOnClickListener(new ManageClickListener(DEFAULT_ZERO, this));
        binding.ivLoadedError.setOnClickListener(new MenuClickListener(DEFAULT_ZERO, this));
        binding.btnZoomOut.setOnClickListener(new NavClickListener(DEFAULT_ZERO, this));
        binding.btnZoomIn.setOnClickListener(new WeatherClickListener(DEFAULT_ZERO, this));
        binding.btnLocationMy.setOnClickListener(new RadarClickListener(DEFAULT_ZERO, this));
        binding.btnLayer.setOnClickListener(new LayerToggleClickListener(DEFAULT_ZERO, this));
        binding.btnTemp.setOnClickListener(new MapModeClickListener(DEFAULT_ZERO, this));
        binding.btnWind.setOnClickListener(new AqiMapClickListener(DEFAULT_ZERO, this));
        binding.btnRain.setOnClickListener(new ActionClickListener(DEFAULT_ZERO, this));
        binding.btnSnow.setOnClickListener(new ActionClickListener2(DEFAULT_ZERO, this));
        binding.btnHum.setOnClickListener(new SettingClickListener(DEFAULT_ZERO, this));
        binding.btnCloud.setOnClickListener(new TrendClickListener(DEFAULT_ZERO, this));
        binding.btnPressure.setOnClickListener(new SwitchClickListener(DEFAULT_ZERO, this));

        String layerId = AppConfig.getCurrentLayerId();
        int layerIndex = AppConfig.getLayerIndex(layerId);
        // Called with the saved layer's own index, so selectLayer only sets the highlight and icon
        // and returns before changeLayer2. This matters because radarWebView does not exist yet.
        selectLayer(layerIndex);

        // Until the "layer_showed" flag is set, the button shows the generic layers icon, turned
        // 180 degrees in left-to-right locales and left unrotated in right-to-left ones. After
        // that it shows the current layer's icon unrotated. Either way this overwrites the icon
        // selectLayer just set.
        if (!AppUtils.getBooleanPref(AppConfig.app, "layer_showed", false)) {
            binding.btnLayer.setImageResource(R.drawable.ic_layers);
            if (isRtl) {
                binding.btnLayer.setRotation(DEFAULT_ZERO);
            } else {
                binding.btnLayer.setRotation(180);
            }
        } else {
            binding.btnLayer.setImageResource(getLayerIcon(layerIndex));
            binding.btnLayer.setRotation(DEFAULT_ZERO);
        }
    }

    /**
     * Index 0 gets ic_com_temp, 1 ic_com_wind, 2 ic_com_rain, 3 ic_com_snow, 4 ic_com_hum, 5
     * ic_com_cloud and 6 ic_com_mode. Any other index, such as -1, falls back to ic_layers.
     */
    public static int getLayerIcon(int layerIndex) {
        switch (layerIndex) {
            case 1:
                return R.drawable.ic_com_wind;
            case 2:
                return R.drawable.ic_com_rain;
            case 3:
                return R.drawable.ic_com_snow;
            case 4:
                return R.drawable.ic_com_hum;
            case 5:
                return R.drawable.ic_com_cloud;
            case 6:
                return R.drawable.ic_com_mode;
            case 0:
                return R.drawable.ic_com_temp;
            default:
                return R.drawable.ic_layers;
        }
    }

    /**
     * Creates the web view only once; later calls do nothing even if it was detached, and
     * setLocation handles that case by adding it back. Index 0 puts it first in mainMapLayout, so
     * it is drawn beneath the layout's other children. The page-finished listener is registered
     * here, so every later load reports to pageFinishListener.
     */
    public final void ensureRadarView() {
        if (radarWebView == null) {
            radarWebView = new GoWeatherRadarView(getContext(), null, 0);
            // A freshly created view normally has no parent; the removal guards addView, which
            // throws for a child that already has one.
            ViewGroup parent = (ViewGroup) radarWebView.getParent();
            if (parent != null) {
                parent.removeView(radarWebView);
            }
            radarWebView.setBackgroundColor(Color.TRANSPARENT);
            binding.mainMapLayout.addView(radarWebView, 0);
            // The progress bar shows unless the view is visible and a load is already running.
            if (radarWebView.getVisibility() != View.VISIBLE || !isLoading) {
                binding.radarPb.setVisibility(View.VISIBLE);
            }
            radarWebView.setOnPageFinishedListeners(pageFinishListener);
        }
    }

    public final void showLayerControls() {
        binding.layerCard.setVisibility(View.GONE);
        binding.mapZoomCard.setVisibility(View.VISIBLE);
        binding.btnLocationMy.setVisibility(View.VISIBLE);
    }

    public final void hideLoadingIndicators() {
        binding.radarPb.setVisibility(View.GONE);
        binding.tvLoadFailed.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.GONE);
        binding.bgLoadedError.setVisibility(View.GONE);
    }

    public final void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Coordinates are stored even for the -1 value, but only a real location goes on to start
        // a load.
        if (latitude == DEFAULT_ZERO - 1 && longitude == DEFAULT_ZERO - 1) {
            return;
        }
        if (radarWebView != null) {
            if (radarWebView.getParent() == null) {
                binding.mainMapLayout.addView(radarWebView, 0);
            }
        } else {
            ensureRadarView();
        }
        // When offline, the failure panel is shown at once and no timer is started.
        if (!GoWeatherRadarView.isNetworkAvailable(getContext())) {
            showLoadFailed();
            return;
        }

        // Clears any earlier failure panel, then shows the progress bar again under the same
        // condition as ensureRadarView. At this point isLoading still holds the previous attempt's
        // state.
        hideLoadingIndicators();
        if (radarWebView.getVisibility() != View.VISIBLE || !isLoading) {
            binding.radarPb.setVisibility(View.VISIBLE);
        }

        isLoading = true;
        isLoadFinish = false;
        // Cancelling before starting restarts the countdown, so a new location gives the page a
        // full timeout even if an earlier load was still pending.
        loadTimer.cancel();
        loadTimer.start();
        radarWebView.loadRadar(latitude, longitude);
    }

    /**
     * Runs 20050 ms in total with a tick every 1000 ms; the ticks only log the seconds left. On
     * finish the failure panel appears unless pageFinishListener has set isLoadFinish. A finished
     * page also cancels the timer, so onFinish normally runs only when the page never answered.
     */
    public final CountDownTimer loadTimer = new CountDownTimer(20050, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("GoWeatherRadarLayout", "加载雷达图:" + (millisUntilFinished / 1000) + "s   " + isLoadFinish + "     ");
        }

        @Override
        public void onFinish() {
            if (isLoadFinish) {
                return;
            }
            showLoadFailed();
            Log.d("GoWeatherRadarLayout", "加载雷达图超时");
        }
    };

    /** The web view's bridge calls reach the layout through this listener. */
    public abstract class PageFinishListener implements GoWeatherRadarView.PageFinishedListener {
        /**
         * Both fields refer to the enclosing layout instance.
         */
        public final GoWeatherRadarLayout layout = GoWeatherRadarLayout.this;
        public final GoWeatherRadarLayout owner = layout;

        public abstract void onPageFinished(boolean timeout);
    }

    public final PageFinishListener pageFinishListener = new PageFinishListener() {
        @Override
        public void onPageFinished(boolean timeout) {
            Log.d("GoWeatherRadarLayout", "onPageFinish: " + timeout);
            // Set first, for both outcomes, so a timer that is still running cannot report a
            // timeout later.
            isLoadFinish = true;
            // A timeout reported by the web view gets the same failure panel as the timer's own
            // timeout.
            if (timeout) {
                showLoadFailed();
            } else {
                hideLoadingIndicators();
                binding.mapZoomCard.setVisibility(View.VISIBLE);
                binding.btnLayer.setVisibility(View.VISIBLE);
                binding.btnLocationMy.setVisibility(View.VISIBLE);
                radarWebView.setVisibility(View.VISIBLE);
                // Units are pushed only after a successful load, because the scripts rely on page
                // objects such as setting_obj.
                applyUnitSettings();
                binding.mainMapLayout.setBackgroundColor(Color.TRANSPARENT);
                postDelayed(new LayoutRunnable(1, GoWeatherRadarLayout.this), 500);
            }
            // Both outcomes end the attempt: isLoading is cleared and the timer is cancelled.
            isLoading = false;
            loadTimer.cancel();
        }
    };

    public final void showLoadFailed() {
        // Once the image has been removed, later calls find no parent and skip the removal.
        ViewParent parent = binding.mainRadarImage.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(binding.mainRadarImage);
        }
        binding.mapZoomCard.setVisibility(View.GONE);
        binding.btnLayer.setVisibility(View.GONE);
        binding.btnLocationMy.setVisibility(View.GONE);
        binding.radarPb.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.VISIBLE);
        binding.bgLoadedError.setVisibility(View.VISIBLE);
        binding.tvLoadFailed.setVisibility(View.VISIBLE);
        String text = getResources().getString(R.string.tap_load_radar);
        // When offline, the tap-to-load text is prefixed with the network error string and a line
        // break.
        if (!GoWeatherRadarView.isNetworkAvailable(getContext())) {
            text = getResources().getString(R.string.network_error) + "，\n" + getResources().getString(R.string.tap_load_radar);
        }
        binding.tvLoadFailed.setText(text);
        if (radarWebView != null) {
            // INVISIBLE rather than GONE keeps the web view's place in the layout.
            radarWebView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns each unit preference index into the code the page's setting_obj expects and injects
     * the result. It then runs the page's redrawUnit and changeHourSetting and shows only the
     * current layer's unit labels that match the stored setting. It does nothing before the web
     * view exists.
     */
    public final void applyUnitSettings() {
        if (radarWebView == null) {
            return;
        }
        String tempUnit = AppConfig.getTempUnit() == 0 ? "c" : "f";
        String rainUnit;
        int rainUnitIndex = AppConfig.getPrecipUnit();
        // Example: precipitation index 2 gives "in" for both rain and snow, 0 or 1 give "mm" and
        // "cm", and any other index leaves both empty.
        rainUnit = "mm";
        String snowUnit = "cm";
        if (rainUnitIndex == 0 || rainUnitIndex == 1) {
            rainUnit = "mm";
            snowUnit = "cm";
        } else if (rainUnitIndex == 2) {
            rainUnit = "in";
            snowUnit = rainUnit;
        } else {
            rainUnit = "";
            snowUnit = rainUnit;
        }
        // Pressure 0, 1 and 2 map to hpa, inhg and mmhg. Wind 0 to 4 map to kmh, mph, ms, kt and
        // bft. Distance 0 and 1 map to km and mi. An unknown index yields an empty string.
        int pressureIndex = AppConfig.getPressureUnit();
        String pressureUnit;
        if (pressureIndex == 0) {
            pressureUnit="hpa";
        } else if (pressureIndex == 1) {
            pressureUnit="inhg";
        } else if (pressureIndex == 2) {
            pressureUnit="mmhg";
        } else {
            pressureUnit="";
        }
        int windUnitIndex = AppConfig.getWindUnit();
        String windUnit;
        if (windUnitIndex == 0) {
            windUnit="kmh";
        } else if (windUnitIndex == 1) {
            windUnit="mph";
        } else if (windUnitIndex == 2) {
            windUnit="ms";
        } else if (windUnitIndex == 3) {
            windUnit="kt";
        } else if (windUnitIndex == 4) {
            windUnit="bft";
        } else {
            windUnit="";
        }

        // Height is stored directly as a code string, defaults to "m" and is inserted as it is.
        String heightUnit = AppUtils.getStringPref(AppConfig.app, "go_height", "m");
        int distanceUnitIndex = AppConfig.getDistanceUnit();
        String distanceUnit;
        if (distanceUnitIndex == 0) {
            distanceUnit="km";
        } else if (distanceUnitIndex == 1) {
            distanceUnit="mi";
        } else {
            distanceUnit="";
        }
        String timeUnit = AppConfig.is24HourFormat() ? "24h" : "12h";
        // The script is assembled in pieces. Humidity, clouds and language are fixed values, and
        // the time zone comes from the page's own get_client_timezone.
        StringBuilder builder = JsBuilder.build("javascript:(function(){ "
                + "\t\t\tsetting_obj['unit-temp-layout'] = '", tempUnit, "',\n"
                + "\t\t\tsetting_obj['unit-rain-layout'] = '", rainUnit, "',\n"
                + "\t\t\tsetting_obj['unit-snow-layout'] = '");
        AppInfoHelper.appendParts(builder, snowUnit, "',\n"
                + "\t\t\tsetting_obj['unit-wind-layout'] = '", windUnit, "',\n"
                + "\t\t\tsetting_obj['unit-pressure-layout'] = '");
        AppInfoHelper.appendParts(builder, pressureUnit, "',\n"
                + "\t\t\tsetting_obj['unit-humidity-layout'] = 'percent',\n"
                + "\t\t\tsetting_obj['unit-clouds-layout'] = 'mm',\n"
                + "\t\t\tsetting_obj['unit-height-layout'] = '", heightUnit, "',\n"
                + "\t\t\tsetting_obj['unit-distance-layout'] = '");
        AppInfoHelper.appendParts(builder, distanceUnit, "',\n"
                + "\t\t\tsetting_obj['unit-time-layout'] = '", timeUnit, "',\n"
                + "\t\t\tsetting_obj['unit-timezone-layout'] = get_client_timezone(),\n"
                + "\t\t\tsetting_obj['unit-language-layout'] = 'en';\n"
                + "})();");
        String unitJs = builder.toString();
        Log.d("RadarWebView", "renewRadarUnit: \n" + unitJs);
        // The loadUrl calls are issued in this order, with the settings injected before redrawUnit
        // and changeHourSetting are called.
        radarWebView.loadUrl(unitJs);
        radarWebView.loadUrl("javascript:redrawUnit();");
        radarWebView.loadUrl("javascript:changeHourSetting();");
        // Hides every .unit element, then shows those under #unit-<layer id> whose data-unit
        // equals setting_obj['unit-<layer id>'] and calls change_setting_action for each one.
        // Example: for rain-layout it looks under #unit-rain-layout and compares with
        // setting_obj['unit-rain-layout'].
        radarWebView.loadUrl("javascript:(function(){ $('.unit').hide();\n" +
                "\t\t\tvar cur_layout_id = '" + AppConfig.getCurrentLayerId() + "';\n" +
                "console.log('cur_layout_id ' + cur_layout_id );" +
                "\t\t\tvar unit_id = \"#unit-\" + cur_layout_id + ' > .unit';\n" +
                "console.log('unit_id ' + unit_id );" +
                "\t\t\t$(unit_id).each(function(){\n" +
                "\t\t\t\tvar cur_unit = $(this).attr('data-unit');\n" +
                "console.log('cur_unit ' + cur_unit );" +
                "\t\t\t\tif(cur_unit == setting_obj['unit-' + cur_layout_id]){\n" +
                "\t\t\t\t\t$(this).show();\n" +
                "\t\t\t\t\tchange_setting_action();\n" +
                "\t\t\t\t}\n" +
                "\t\t\t});\n}" +
                ")();");
    }

    public GoWeatherRadarView getRadarWebView() {
        return radarWebView;
    }

    /**
     * Highlights picker child layerIndex and puts its icon on the layer button; every child of
     * layerCard is cast to AppCompatTextView. When the index differs from the saved layer, its key
     * is saved under "go_layer" and changeLayer2 runs. changeLayer2 uses radarWebView directly, so
     * that path requires ensureRadarView to have run.
     */
    public final void selectLayer(int layerIndex) {
        String layerId = AppConfig.getCurrentLayerId();

        int currentIndex = AppConfig.getLayerIndex(layerId);
        for (int i = 0; i < binding.layerCard.getChildCount(); i++) {
            AppCompatTextView textView = (AppCompatTextView) binding.layerCard.getChildAt(i);
            if (layerIndex == i) {
                textView.setBackgroundResource(R.drawable.bg_layer_selected);
            } else {
                textView.setBackgroundResource(R.drawable.bg_layer);
            }
        }
        binding.btnLayer.setImageResource(getLayerIcon(layerIndex));
        // The rotation is reset only once the layer_showed flag is set; before that, the rotation
        // from the constructor stays.
        if (AppUtils.getBooleanPref(AppConfig.app, "layer_showed", false)) {
            binding.btnLayer.setRotation(DEFAULT_ZERO);
        }
        // Reselecting the current layer stops here, after the highlight and icon are refreshed.
        if (layerIndex == currentIndex) {
            return;
        }

        layerId = AppConfig.layerKey(layerIndex);
        AppUtils.saveStringPref(AppConfig.app, "go_layer", layerId);
        layerController.changeLayer2();
    }

    public final LayerController layerController = new LayerController() {
        // Switches the web map to the saved layer and shows the unit buttons of that layer.
        @Override
        protected void changeLayer2() {
            Log.d("RadarWebView", "changeLayer: \njavascript:changeLayer('rain-layout','none');");
            // The layer id is read from AppConfig again at call time.
            radarWebView.loadUrl("javascript:changeLayer('" + AppConfig.getCurrentLayerId() + "','none');");
            // This is the same unit-label script that applyUnitSettings runs, so a layer switch
            // shows the unit labels of the new layer.
            radarWebView.loadUrl("javascript:(function(){ $('.unit').hide();\n" +
                    "\t\t\tvar cur_layout_id = '" + AppConfig.getCurrentLayerId() + "';\n" +
                    "console.log('cur_layout_id ' + cur_layout_id );" +
                    "\t\t\tvar unit_id = \"#unit-\" + cur_layout_id + ' > .unit';\n" +
                    "console.log('unit_id ' + unit_id );" +
                    "\t\t\t$(unit_id).each(function(){\n" +
                    "\t\t\t\tvar cur_unit = $(this).attr('data-unit');\n" +
                    "console.log('cur_unit ' + cur_unit );" +
                    "\t\t\t\tif(cur_unit == setting_obj['unit-' + cur_layout_id]){\n" +
                    "\t\t\t\t\t$(this).show();\n" +
                    "\t\t\t\t\tchange_setting_action();\n" +
                    "\t\t\t\t}\n" +
                    "\t\t\t});\n}" +
                    ")();");
        }

        @Override
        protected void checkLayout() {
        }
    };

    /**
     * Turns a rotated layer button back to 180 degrees, hides the layer card in favour of the zoom
     * and location controls, and reselects the current layer, which only refreshes the highlight
     * and icon. selectLayer sets the rotation to 0 again when layer_showed is set, so the 180
     * degrees only holds while that flag is unset.
     */
    public final void refreshLayerPanel() {
        if (layerRotated) {
            layerRotated = false;
            binding.btnLayer.setRotation(180f);
        }
        showLayerControls();
        selectLayer(AppConfig.getLayerIndex(AppConfig.getCurrentLayerId()));
    }

    public final ActionRunnable menuListener = new ActionRunnable(DEFAULT_ZERO, this);

    /**
     * Adapts RadarListener callbacks to two abstract hooks: onLayerChanged runs changeLayer2 and
     * onSettingChanged runs checkLayout. Both callbacks are final, so subclasses only supply the
     * hooks.
     */
    public abstract class LayerController implements RadarListener {
        protected abstract void changeLayer2();

        protected abstract void checkLayout();

        @Override
        public final void onLayerChanged() {
            changeLayer2();
        }

        @Override
        public final void onSettingChanged() {
            checkLayout();
        }
    }

    public void setMenuMarginTop(int top) {
        // The cast requires mainMapMenu's params to be FrameLayout params; setting them back is
        // what applies the new margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.mainMapMenu.getLayoutParams();
        layoutParams.topMargin = top;
        binding.mainMapMenu.setLayoutParams(layoutParams);
    }

    public void setOnSettingsChangeListener(SettingsChangeListener listener) {

    }

    public void setBannerMarginTop(int top) {
        // The cast requires radarBannerLayout's params to be LinearLayout params; setting them
        // back applies the margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.radarBannerLayout.getLayoutParams();
        layoutParams.topMargin = top;
        binding.radarBannerLayout.setLayoutParams(layoutParams);
    }

    public ViewGroup getLayoutBanner() {
        return binding.radarBannerLayout;
    }

    public void setOnRadarMapListener(RadarMapListener listener) {

    }

    public void setAlertButtonClickListener(OnClickListener listener) {
        // Passes the listener straight to the alert button; null removes any previous listener.
        binding.btnAlert.setOnClickListener(listener);
    }

    public interface RadarMapListener {

    }

    public interface SettingsChangeListener {

    }
}
