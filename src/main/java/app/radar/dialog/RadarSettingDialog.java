/*
 * Shows a bottom-sliding settings dialog for the units of wind, temperature, rain, snow, pressure,
 * height and visibility, the 12 or 24 hour clock and the radar layer. onCreate sets the theme, and
 * onCreateView sizes the window and inflates the layout. onViewCreated fills each TabLayout row in
 * a fixed order and selects the tab for the stored setting; only then does it attach one listener
 * per row, each built with this dialog. For most rows the tab position equals the stored value, so
 * the order in which tabs are added is the mapping between screen and setting.
 */
package app.radar.dialog;

import app.util.AppUtils;
import app.util2.AppConfig;
import app.util2.SettingsProvider;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.weather.view.R;
import com.fenvaro.weather.view.databinding.DialogRadarSettingBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class RadarSettingDialog extends DialogFragment {

    public boolean notifyOnDismiss = false;
    public RadarListener radarListener;
    /**
     * Set in onViewCreated and null until then, so anything using it must wait until the view
     * exists.
     */
    public DialogRadarSettingBinding binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws IllegalStateException if the fragment is not attached; the
        // returned context is not used.
        requireContext();
        // setStyle has to run before the dialog is created, which onCreate precedes.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SettingDialogTheme);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // When the fragment shows as a dialog, the Dialog already exists by onCreateView, so these
        // window changes apply before it appears. The null checks skip them when there is no
        // dialog or window.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Layout-stable plus layout-fullscreen lets the content extend under the status
                // bar, and the next flag makes the window draw the system bar backgrounds itself.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setWindowAnimations(R.style.SlideBottomDialogAnim);
                // set size
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = window.getAttributes();
                // Width is 95% of the display width, truncated by the int cast. A 1080 px display
                // gives 1026 px, and a 1081 px one also gives 1026, since 1026.95 is cut down.
                p.width = (int) (display.getWidth() * 0.95);
                window.setAttributes(p);
            }
        }

        // attachToRoot is false because the fragment adds the returned view itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_radar_setting, container, false);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view from onCreateView, so that layout must hold every TabLayout used
        // below.
        binding = DialogRadarSettingBinding.bind(view);
        // The wind tab order is the stored wind unit: 0 kmh, 1 mph, 2 ms, 3 kt, 4 bft. Adding a
        // tab to an empty TabLayout selects it, so tab 0 is already selected before the stored
        // unit is applied.
        TabLayout.Tab windTab = binding.windTabLayout.newTab();
        windTab.setText("kmh");
        binding.windTabLayout.addTab(windTab);
        TabLayout.Tab windTab1 = binding.windTabLayout.newTab();
        windTab1.setText("mph");
        binding.windTabLayout.addTab(windTab1);
        TabLayout.Tab windTab2 = binding.windTabLayout.newTab();
        windTab2.setText("ms");
        binding.windTabLayout.addTab(windTab2);
        TabLayout.Tab windTab3 = binding.windTabLayout.newTab();
        windTab3.setText("kt");
        binding.windTabLayout.addTab(windTab3);
        TabLayout.Tab windTab4 = binding.windTabLayout.newTab();
        windTab4.setText("bft");
        binding.windTabLayout.addTab(windTab4);
        int windIndex = AppConfig.getWindUnit();
        TabLayout.Tab windTabAt = binding.windTabLayout.getTabAt(windIndex);
        // getTabAt returns null for an index outside 0..4, and requireNonNull then throws
        // NullPointerException, so the stored wind unit must stay in range.
        Objects.requireNonNull(windTabAt).select();

        TabLayout.Tab tempTab = binding.tempTabLayout.newTab();
        tempTab.setText("℃");
        binding.tempTabLayout.addTab(tempTab);
        TabLayout.Tab tempTab1 = binding.tempTabLayout.newTab();
        tempTab1.setText("℉");
        binding.tempTabLayout.addTab(tempTab1);
        // 0 selects ℃ and 1 selects ℉; any other value throws in requireNonNull.
        int tempIndex = AppConfig.getTempUnit();
        TabLayout.Tab tempTabAt = binding.tempTabLayout.getTabAt(tempIndex);
        Objects.requireNonNull(tempTabAt).select();

        TabLayout.Tab rainTab = binding.rainTabLayout.newTab();
        rainTab.setText("in");
        binding.rainTabLayout.addTab(rainTab);
        TabLayout.Tab rainTab1 = binding.rainTabLayout.newTab();
        rainTab1.setText("mm");
        binding.rainTabLayout.addTab(rainTab1);
        // Read from the setting_rain_unit preference, defaulting to 0, which is the in tab; 1 is
        // mm.
        int rainUnitIndex = SettingsProvider.Prefs.INSTANCE.getInt(AppConfig.application, 0, "setting_rain_unit");
        TabLayout.Tab rainUnitTabAt = binding.rainTabLayout.getTabAt(rainUnitIndex);
        Objects.requireNonNull(rainUnitTabAt).select();


        TabLayout.Tab snowTab = binding.snowTabLayout.newTab();
        snowTab.setText("in");
        binding.snowTabLayout.addTab(snowTab);
        TabLayout.Tab snowTab1 = binding.snowTabLayout.newTab();
        snowTab1.setText("cm");
        binding.snowTabLayout.addTab(snowTab1);
        // Same scheme for snow: setting_snow_unit, defaulting to 0 for in, with 1 for cm.
        int snowUnitIndex = SettingsProvider.Prefs.INSTANCE.getInt(AppConfig.application, 0, "setting_snow_unit");
        TabLayout.Tab snowUnitTabAt = binding.snowTabLayout.getTabAt(snowUnitIndex);
        Objects.requireNonNull(snowUnitTabAt).select();


        TabLayout.Tab pressureTab = binding.pressureTabLayout.newTab();
        pressureTab.setText("hPa");
        binding.pressureTabLayout.addTab(pressureTab);
        TabLayout.Tab pressureTab1 = binding.pressureTabLayout.newTab();
        pressureTab1.setText("inHg");
        binding.pressureTabLayout.addTab(pressureTab1);
        TabLayout.Tab pressureTab2 = binding.pressureTabLayout.newTab();
        pressureTab2.setText("mmHg");
        binding.pressureTabLayout.addTab(pressureTab2);
        // 0 hPa, 1 inHg, 2 mmHg; a stored value outside 0..2 throws here.
        int pressureIndex = AppConfig.getPressureUnit();
        TabLayout.Tab pressureTabAt = binding.pressureTabLayout.getTabAt(pressureIndex);
        Objects.requireNonNull(pressureTabAt).select();

        // 创建高度单位选项卡
        TabLayout.Tab heightTab = binding.heightTabLayout.newTab();
        heightTab.setText("m");
        binding.heightTabLayout.addTab(heightTab);
        TabLayout.Tab heightTab1 = binding.heightTabLayout.newTab();
        heightTab1.setText("ft");
        binding.heightTabLayout.addTab(heightTab1);
        String heightUnit = AppUtils.getStringPref(AppConfig.application, "go_height", "m");  // 获取高度单位设置
        // Height is stored as unit text, not an index. Only m and ft are matched; any other value
        // leaves tab 0, m, selected from when it was added.
        if ("m".equals(heightUnit)) {
            TabLayout.Tab heightTabAt = binding.heightTabLayout.getTabAt(0);
            Objects.requireNonNull(heightTabAt).select();
        } else if ("ft".equals(heightUnit)) {
            Objects.requireNonNull(binding.heightTabLayout.getTabAt(1)).select();
        }

        TabLayout.Tab visibilityTab = binding.visibilityTabLayout.newTab();
        visibilityTab.setText("km");
        binding.visibilityTabLayout.addTab(visibilityTab);
        TabLayout.Tab visibilityTab1 = binding.visibilityTabLayout.newTab();
        visibilityTab1.setText("mi");
        binding.visibilityTabLayout.addTab(visibilityTab1);
        // 0 km, 1 mi, with the same range rule as the other rows.
        int visibilityIndex = AppConfig.getVisibilityUnit();
        TabLayout.Tab visibilityTabAt = binding.visibilityTabLayout.getTabAt(visibilityIndex);
        Objects.requireNonNull(visibilityTabAt).select();


        TabLayout.Tab timeTab = binding.timeTabLayout.newTab();
        timeTab.setText("12h");
        binding.timeTabLayout.addTab(timeTab);
        TabLayout.Tab timeTab1 = binding.timeTabLayout.newTab();
        timeTab1.setText("24h");
        binding.timeTabLayout.addTab(timeTab1);
        // A boolean maps to a tab: 24-hour format selects tab 1, otherwise tab 0 (12h).
        int timeIndex = AppConfig.is24HourFormat() ? 1 : 0;
        TabLayout.Tab timeTabAt = binding.timeTabLayout.getTabAt(timeIndex);
        Objects.requireNonNull(timeTabAt).select();


        // The seven layer tabs carry icons only, and their order must match the index that
        // AppConfig.getLayerIndex returns for the stored radar layer.
        TabLayout.Tab layerTab = binding.layerTabLayout.newTab();
        layerTab.setIcon(R.mipmap.radar_layer_ic_temp);
        binding.layerTabLayout.addTab(layerTab);
        TabLayout.Tab layerTab1 = binding.layerTabLayout.newTab();
        layerTab1.setIcon(R.mipmap.radar_layer_ic_wind);
        binding.layerTabLayout.addTab(layerTab1);
        TabLayout.Tab layerTab2 = binding.layerTabLayout.newTab();
        layerTab2.setIcon(R.mipmap.radar_layer_ic_rain);
        binding.layerTabLayout.addTab(layerTab2);
        TabLayout.Tab layerTab3 = binding.layerTabLayout.newTab();
        layerTab3.setIcon(R.mipmap.radar_layer_ic_snow);
        binding.layerTabLayout.addTab(layerTab3);
        TabLayout.Tab layerTab4 = binding.layerTabLayout.newTab();
        layerTab4.setIcon(R.mipmap.radar_layer_ic_humidity);
        binding.layerTabLayout.addTab(layerTab4);
        TabLayout.Tab layerTab5 = binding.layerTabLayout.newTab();
        layerTab5.setIcon(R.mipmap.radar_layer_ic_clouds);
        binding.layerTabLayout.addTab(layerTab5);
        TabLayout.Tab layerTab6 = binding.layerTabLayout.newTab();
        layerTab6.setIcon(R.mipmap.radar_layer_ic_pressure);
        binding.layerTabLayout.addTab(layerTab6);
        int layerIndex = AppConfig.getLayerIndex(AppConfig.getRadarLayer());
        TabLayout.Tab layerTabAt = binding.layerTabLayout.getTabAt(layerIndex);
        // Unlike the other rows, a missing tab here is tolerated: tab 0 stays selected and no icon
        // is tinted. At setup, only the selected layer's icon is tinted white.
        if (layerTabAt != null) {
            layerTabAt.select();
            Drawable icon = layerTabAt.getIcon();
            if (icon != null) {
                icon.setTint(Color.WHITE);
            }
        }

        // The title is the layers_browser text followed by the current layer's name in
        // parentheses, such as "<layers text> (<layer name>)".
        String template = getString(R.string.layers_browser) + " (" + getString(AppConfig.getLayerNameRes(layerIndex)) + ")";
        binding.layerTitle.setText(template);


        // Listeners are attached only after every row is preselected, so the select calls above
        // never reach them and opening the dialog is not treated as a user change.
        binding.timeTabLayout.addOnTabSelectedListener(new TimeFormatTabListener(this));
        binding.layerTabLayout.addOnTabSelectedListener(new LayerTabListener(this));
        binding.windTabLayout.addOnTabSelectedListener(new WindUnitTabListener(this));
        binding.tempTabLayout.addOnTabSelectedListener(new TemperatureUnitTabListener(this));
        binding.rainTabLayout.addOnTabSelectedListener(new RainUnitTabListener(this));
        binding.snowTabLayout.addOnTabSelectedListener(new SnowUnitTabListener(this));
        binding.pressureTabLayout.addOnTabSelectedListener(new PressureUnitTabListener(this));
        binding.heightTabLayout.addOnTabSelectedListener(new HeightTabListener(this));
        binding.visibilityTabLayout.addOnTabSelectedListener(new VisibilityUnitTabListener(this));
    }
}
