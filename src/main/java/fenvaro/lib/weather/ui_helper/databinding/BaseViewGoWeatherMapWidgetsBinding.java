/*
 * Gives typed access to the map controls layout. It holds eight image views, two ConstraintLayout
 * containers, a Group, a progress bar and seven included items, each wrapped in its own
 * BaseViewGoWeatherMapTypeItemBinding. inflate builds the layout and passes its root to bind,
 * which fetches every child by ID in a fixed order and throws with the resource name of the first
 * one missing. A binding exists only when every lookup has succeeded, and its fields are final, so
 * they never change.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.databinding.BaseViewGoWeatherMapTypeItemBinding;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_go_weather_map_widgets.
 */
public final class BaseViewGoWeatherMapWidgetsBinding implements ViewBinding {
  /**
   * The root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain image views; this class sets no click handling on them, so that is left to the code
   * holding the binding.
   */
  @NonNull
  public final AppCompatImageView baseRadarMapBtnCloseSettings;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnFullscreen;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnLocate;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnRefresh;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnType;

  /**
   * This field holds a nested binding, not a view. bind finds the included item's root by ID and
   * wraps it, so the item's children are reached through this object.
   */
  @NonNull
  public final BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeCloud;

  @NonNull
  public final BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeHum;

  @NonNull
  public final BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypePressure;

  @NonNull
  public final BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeRain;

  @NonNull
  public final BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeSnow;

  @NonNull
  public final BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeTemp;

  @NonNull
  public final BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeWind;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnZoomIn;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnZoomOut;

  @NonNull
  public final ConstraintLayout baseRadarMapDivBtn;

  @NonNull
  public final ConstraintLayout baseRadarMapDivSettings;

  /**
   * A ConstraintLayout Group is a View that refers to other views by ID instead of holding them as
   * children, so it is found by ID like any other view.
   */
  @NonNull
  public final Group baseRadarMapGroupRefresh;

  @NonNull
  public final AppCompatImageView baseRadarMapIvThumb;

  /**
   * A plain ProgressBar; this class never shows or hides it.
   */
  @NonNull
  public final ProgressBar baseRadarMapProgressBar;

  /**
   * The constructor is private, so only bind builds instances, and it passes the nested bindings
   * in place of the included views.
   */
  private BaseViewGoWeatherMapWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView baseRadarMapBtnCloseSettings,
      @NonNull AppCompatImageView baseRadarMapBtnFullscreen,
      @NonNull AppCompatImageView baseRadarMapBtnLocate,
      @NonNull AppCompatImageView baseRadarMapBtnRefresh,
      @NonNull AppCompatImageView baseRadarMapBtnType,
      @NonNull BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeCloud,
      @NonNull BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeHum,
      @NonNull BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypePressure,
      @NonNull BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeRain,
      @NonNull BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeSnow,
      @NonNull BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeTemp,
      @NonNull BaseViewGoWeatherMapTypeItemBinding baseRadarMapBtnTypeWind,
      @NonNull AppCompatImageView baseRadarMapBtnZoomIn,
      @NonNull AppCompatImageView baseRadarMapBtnZoomOut,
      @NonNull ConstraintLayout baseRadarMapDivBtn,
      @NonNull ConstraintLayout baseRadarMapDivSettings,
      @NonNull Group baseRadarMapGroupRefresh,
      @NonNull AppCompatImageView baseRadarMapIvThumb,
      @NonNull ProgressBar baseRadarMapProgressBar) {
    this.rootView = rootView;
    this.baseRadarMapBtnCloseSettings = baseRadarMapBtnCloseSettings;
    this.baseRadarMapBtnFullscreen = baseRadarMapBtnFullscreen;
    this.baseRadarMapBtnLocate = baseRadarMapBtnLocate;
    this.baseRadarMapBtnRefresh = baseRadarMapBtnRefresh;
    this.baseRadarMapBtnType = baseRadarMapBtnType;
    this.baseRadarMapBtnTypeCloud = baseRadarMapBtnTypeCloud;
    this.baseRadarMapBtnTypeHum = baseRadarMapBtnTypeHum;
    this.baseRadarMapBtnTypePressure = baseRadarMapBtnTypePressure;
    this.baseRadarMapBtnTypeRain = baseRadarMapBtnTypeRain;
    this.baseRadarMapBtnTypeSnow = baseRadarMapBtnTypeSnow;
    this.baseRadarMapBtnTypeTemp = baseRadarMapBtnTypeTemp;
    this.baseRadarMapBtnTypeWind = baseRadarMapBtnTypeWind;
    this.baseRadarMapBtnZoomIn = baseRadarMapBtnZoomIn;
    this.baseRadarMapBtnZoomOut = baseRadarMapBtnZoomOut;
    this.baseRadarMapDivBtn = baseRadarMapDivBtn;
    this.baseRadarMapDivSettings = baseRadarMapDivSettings;
    this.baseRadarMapGroupRefresh = baseRadarMapGroupRefresh;
    this.baseRadarMapIvThumb = baseRadarMapIvThumb;
    this.baseRadarMapProgressBar = baseRadarMapProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewGoWeatherMapWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with a null parent and no attach, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewGoWeatherMapWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachToRoot stays false. addView below
    // attaches the root, and it throws NullPointerException when attachToParent is true and the
    // parent is null.
    View root = inflater.inflate(R.layout.base_view_go_weather_map_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewGoWeatherMapWidgetsBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged by a failed one, so after a break it names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.base_radar_map_btn_close_settings;
      // findChildViewById looks through the root's descendants but not the root. The result is
      // cast to the declared type, so a different view class at this ID throws ClassCastException.
      AppCompatImageView baseRadarMapBtnCloseSettings = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnCloseSettings == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_fullscreen;
      AppCompatImageView baseRadarMapBtnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnFullscreen == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_locate;
      AppCompatImageView baseRadarMapBtnLocate = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnLocate == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_refresh;
      AppCompatImageView baseRadarMapBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnRefresh == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_type;
      AppCompatImageView baseRadarMapBtnType = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnType == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_type_cloud;
      // The included item is fetched as a plain View under the include's ID in this layout, then
      // wrapped below.
      View baseRadarMapBtnTypeCloud = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeCloud == null) {
        break missingId;
      }
      // Any exception from the item binding's bind propagates from here, before the remaining
      // lookups run.
      BaseViewGoWeatherMapTypeItemBinding binding_baseRadarMapBtnTypeCloud = BaseViewGoWeatherMapTypeItemBinding.bind(baseRadarMapBtnTypeCloud);

      id = R.id.base_radar_map_btn_type_hum;
      View baseRadarMapBtnTypeHum = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeHum == null) {
        break missingId;
      }
      // The other six type items follow the same find, check and wrap steps, in the alphabetical
      // order of their field names.
      BaseViewGoWeatherMapTypeItemBinding binding_baseRadarMapBtnTypeHum = BaseViewGoWeatherMapTypeItemBinding.bind(baseRadarMapBtnTypeHum);

      id = R.id.base_radar_map_btn_type_pressure;
      View baseRadarMapBtnTypePressure = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypePressure == null) {
        break missingId;
      }
      BaseViewGoWeatherMapTypeItemBinding binding_baseRadarMapBtnTypePressure = BaseViewGoWeatherMapTypeItemBinding.bind(baseRadarMapBtnTypePressure);

      id = R.id.base_radar_map_btn_type_rain;
      View baseRadarMapBtnTypeRain = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeRain == null) {
        break missingId;
      }
      BaseViewGoWeatherMapTypeItemBinding binding_baseRadarMapBtnTypeRain = BaseViewGoWeatherMapTypeItemBinding.bind(baseRadarMapBtnTypeRain);

      id = R.id.base_radar_map_btn_type_snow;
      View baseRadarMapBtnTypeSnow = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeSnow == null) {
        break missingId;
      }
      BaseViewGoWeatherMapTypeItemBinding binding_baseRadarMapBtnTypeSnow = BaseViewGoWeatherMapTypeItemBinding.bind(baseRadarMapBtnTypeSnow);

      id = R.id.base_radar_map_btn_type_temp;
      View baseRadarMapBtnTypeTemp = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeTemp == null) {
        break missingId;
      }
      BaseViewGoWeatherMapTypeItemBinding binding_baseRadarMapBtnTypeTemp = BaseViewGoWeatherMapTypeItemBinding.bind(baseRadarMapBtnTypeTemp);

      id = R.id.base_radar_map_btn_type_wind;
      View baseRadarMapBtnTypeWind = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTypeWind == null) {
        break missingId;
      }
      BaseViewGoWeatherMapTypeItemBinding binding_baseRadarMapBtnTypeWind = BaseViewGoWeatherMapTypeItemBinding.bind(baseRadarMapBtnTypeWind);

      // The zoom controls come after all seven type items, so when a type item and a zoom control
      // are both missing, the type item is named.
      id = R.id.base_radar_map_btn_zoom_in;
      AppCompatImageView baseRadarMapBtnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnZoomIn == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_zoom_out;
      AppCompatImageView baseRadarMapBtnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnZoomOut == null) {
        break missingId;
      }

      id = R.id.base_radar_map_div_btn;
      ConstraintLayout baseRadarMapDivBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapDivBtn == null) {
        break missingId;
      }

      id = R.id.base_radar_map_div_settings;
      ConstraintLayout baseRadarMapDivSettings = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapDivSettings == null) {
        break missingId;
      }

      // If the group is missing, bind fails here even when the thumbnail and progress bar exist,
      // because lookups stop at the first null.
      id = R.id.base_radar_map_group_refresh;
      Group baseRadarMapGroupRefresh = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapGroupRefresh == null) {
        break missingId;
      }

      id = R.id.base_radar_map_iv_thumb;
      AppCompatImageView baseRadarMapIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapIvThumb == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all nineteen views were found.
      id = R.id.base_radar_map_progress_bar;
      ProgressBar baseRadarMapProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapProgressBar == null) {
        break missingId;
      }

      // The fields receive the item bindings, not the included Views found above, and the root is
      // cast only now that every lookup has passed.
      return new BaseViewGoWeatherMapWidgetsBinding((ConstraintLayout) rootView,
          baseRadarMapBtnCloseSettings, baseRadarMapBtnFullscreen, baseRadarMapBtnLocate,
          baseRadarMapBtnRefresh, baseRadarMapBtnType, binding_baseRadarMapBtnTypeCloud,
          binding_baseRadarMapBtnTypeHum, binding_baseRadarMapBtnTypePressure,
          binding_baseRadarMapBtnTypeRain, binding_baseRadarMapBtnTypeSnow,
          binding_baseRadarMapBtnTypeTemp, binding_baseRadarMapBtnTypeWind, baseRadarMapBtnZoomIn,
          baseRadarMapBtnZoomOut, baseRadarMapDivBtn, baseRadarMapDivSettings,
          baseRadarMapGroupRefresh, baseRadarMapIvThumb, baseRadarMapProgressBar);
    }
    // Reached only through a break. The message names the ID in package:type/entry form; for
    // example, it ends in id/base_radar_map_btn_zoom_in when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
