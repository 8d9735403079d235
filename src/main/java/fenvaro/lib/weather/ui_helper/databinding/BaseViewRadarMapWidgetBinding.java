/*
 * Binds the base_view_radar_map_widget layout that _RadarWebView inflates into itself. It holds a
 * loading spinner, a refresh button, temperature, rain and wind buttons, layer type and settings
 * buttons, a thumbnail image, a debug-URL label and a failure label. _RadarWebView puts a click
 * listener on every button except the spinner and on both labels. When its 10 s timeout runs, it
 * shows refresh, failure and thumbnail and hides the spinner. It also swaps the temp, rain and
 * wind backgrounds to mark the shown layer. bind looks up all ten views in field order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_radar_map_widget.
 */
public final class BaseViewRadarMapWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Hidden by _RadarWebView's timeout runnable, which shows the refresh button in its place.
   */
  @NonNull
  public final ProgressBar baseJmaWebBtnLoading;

  /**
   * Its click goes to RadarRefreshClickListener, and the timeout runnable makes it visible.
   */
  @NonNull
  public final AppCompatImageView baseJmaWebBtnRefresh;

  /**
   * _RadarWebView.onLayerChanged gives it the checked background for layer 2 and the normal one
   * otherwise. Temp follows layer 1 and wind layer 3 in the same way.
   */
  @NonNull
  public final AppCompatImageView baseRadarMapBtnRain;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnSettings;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnTemp;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnType;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnWind;

  /**
   * Made visible together with the failure label when a page is still loading after the timeout.
   */
  @NonNull
  public final AppCompatImageView baseRadarMapIvThumb;

  @NonNull
  public final AppCompatTextView baseRadarMapTvDebugUrl;

  /**
   * Shown on timeout, and its click goes to RadarRetryClickListener.
   */
  @NonNull
  public final AppCompatTextView baseRadarMapTvFailed;

  private BaseViewRadarMapWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar baseJmaWebBtnLoading,
      @NonNull AppCompatImageView baseJmaWebBtnRefresh,
      @NonNull AppCompatImageView baseRadarMapBtnRain,
      @NonNull AppCompatImageView baseRadarMapBtnSettings,
      @NonNull AppCompatImageView baseRadarMapBtnTemp,
      @NonNull AppCompatImageView baseRadarMapBtnType,
      @NonNull AppCompatImageView baseRadarMapBtnWind,
      @NonNull AppCompatImageView baseRadarMapIvThumb,
      @NonNull AppCompatTextView baseRadarMapTvDebugUrl,
      @NonNull AppCompatTextView baseRadarMapTvFailed) {
    this.rootView = rootView;
    this.baseJmaWebBtnLoading = baseJmaWebBtnLoading;
    this.baseJmaWebBtnRefresh = baseJmaWebBtnRefresh;
    this.baseRadarMapBtnRain = baseRadarMapBtnRain;
    this.baseRadarMapBtnSettings = baseRadarMapBtnSettings;
    this.baseRadarMapBtnTemp = baseRadarMapBtnTemp;
    this.baseRadarMapBtnType = baseRadarMapBtnType;
    this.baseRadarMapBtnWind = baseRadarMapBtnWind;
    this.baseRadarMapIvThumb = baseRadarMapIvThumb;
    this.baseRadarMapTvDebugUrl = baseRadarMapTvDebugUrl;
    this.baseRadarMapTvFailed = baseRadarMapTvFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRadarMapWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewRadarMapWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // _RadarWebView calls this with itself as parent and true, so its own children start with this
    // root.
    View root = inflater.inflate(R.layout.base_view_radar_map_widget, parent, false);
    if (attachToParent) {
      // Because this root is added first and _RadarWebView later inserts its WebView at index 0,
      // the WebView is drawn beneath these controls.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewRadarMapWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, from the spinner to the failure label, and the first null
    // leaves the block with id set to that view's id.
    missingId: {
      id = R.id.base_jma_web_btn_loading;
      ProgressBar baseJmaWebBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnLoading == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_refresh;
      AppCompatImageView baseJmaWebBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnRefresh == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_rain;
      AppCompatImageView baseRadarMapBtnRain = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnRain == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_settings;
      AppCompatImageView baseRadarMapBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnSettings == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_temp;
      AppCompatImageView baseRadarMapBtnTemp = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTemp == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_type;
      AppCompatImageView baseRadarMapBtnType = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnType == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_wind;
      AppCompatImageView baseRadarMapBtnWind = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnWind == null) {
        break missingId;
      }

      id = R.id.base_radar_map_iv_thumb;
      AppCompatImageView baseRadarMapIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapIvThumb == null) {
        break missingId;
      }

      id = R.id.base_radar_map_tv_debug_url;
      AppCompatTextView baseRadarMapTvDebugUrl = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTvDebugUrl == null) {
        break missingId;
      }

      id = R.id.base_radar_map_tv_failed;
      AppCompatTextView baseRadarMapTvFailed = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTvFailed == null) {
        break missingId;
      }

      // All ten views were found here, and the root must be a ConstraintLayout or the cast throws.
      return new BaseViewRadarMapWidgetBinding((ConstraintLayout) rootView, baseJmaWebBtnLoading, baseJmaWebBtnRefresh, baseRadarMapBtnRain, baseRadarMapBtnSettings, baseRadarMapBtnTemp, baseRadarMapBtnType, baseRadarMapBtnWind, baseRadarMapIvThumb, baseRadarMapTvDebugUrl, baseRadarMapTvFailed);
    }
    // The resource name gives a readable id such as package:id/base_radar_map_tv_failed in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
