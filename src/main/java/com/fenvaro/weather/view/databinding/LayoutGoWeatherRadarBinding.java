/*
 * Binds the radar layout to typed references to its views. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by ID, then
 * either builds a binding that holds all of them or throws, naming the first ID it could not find.
 * The root must be a ConstraintLayout because bind casts it to one. Every field is final and set
 * once in the private constructor, so a binding always refers to the same views; calling bind
 * again on a root gives a new binding.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.view.R;

/**
 * Binding for layout_go_weather_radar.
 */
public final class LayoutGoWeatherRadarBinding implements ViewBinding {
  /**
   * The View passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is the child found under the matching ID in bind. None is null,
   * because bind throws before it constructs the binding if any lookup fails.
   */
  @NonNull
  public final AppCompatImageView bgLoadedError;

  @NonNull
  public final AppCompatImageView btnAlert;

  @NonNull
  public final AppCompatImageView btnCloud;

  @NonNull
  public final AppCompatImageView btnHum;

  @NonNull
  public final AppCompatImageView btnLayer;

  @NonNull
  public final AppCompatImageView btnLocationMy;

  @NonNull
  public final AppCompatImageView btnPressure;

  @NonNull
  public final AppCompatImageView btnRain;

  @NonNull
  public final AppCompatImageView btnSettings;

  @NonNull
  public final AppCompatImageView btnSnow;

  @NonNull
  public final AppCompatImageView btnTemp;

  @NonNull
  public final AppCompatImageView btnWind;

  @NonNull
  public final AppCompatImageView btnZoomIn;

  @NonNull
  public final AppCompatImageView btnZoomOut;

  @NonNull
  public final AppCompatImageView ivLoadedError;

  @NonNull
  public final CardView layerCard;

  @NonNull
  public final LinearLayout mainMapLayout;

  @NonNull
  public final LinearLayout mainMapMenu;

  @NonNull
  public final LinearLayout mainMapMenuParent;

  @NonNull
  public final AppCompatImageView mainRadarImage;

  @NonNull
  public final CardView mapZoomCard;

  @NonNull
  public final FrameLayout radarBannerLayout;

  @NonNull
  public final ProgressBar radarPb;

  @NonNull
  public final AppCompatTextView tvLoadFailed;

  /**
   * Only bind calls this, after all lookups have succeeded. The parameter order must match the
   * argument order of the call in bind, since most parameters share a type and a swap would still
   * compile.
   */
  private LayoutGoWeatherRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgLoadedError,
      @NonNull AppCompatImageView btnAlert,
      @NonNull AppCompatImageView btnCloud,
      @NonNull AppCompatImageView btnHum,
      @NonNull AppCompatImageView btnLayer,
      @NonNull AppCompatImageView btnLocationMy,
      @NonNull AppCompatImageView btnPressure,
      @NonNull AppCompatImageView btnRain,
      @NonNull AppCompatImageView btnSettings,
      @NonNull AppCompatImageView btnSnow,
      @NonNull AppCompatImageView btnTemp,
      @NonNull AppCompatImageView btnWind,
      @NonNull AppCompatImageView btnZoomIn,
      @NonNull AppCompatImageView btnZoomOut,
      @NonNull AppCompatImageView ivLoadedError,
      @NonNull CardView layerCard,
      @NonNull LinearLayout mainMapLayout,
      @NonNull LinearLayout mainMapMenu,
      @NonNull LinearLayout mainMapMenuParent,
      @NonNull AppCompatImageView mainRadarImage,
      @NonNull CardView mapZoomCard,
      @NonNull FrameLayout radarBannerLayout,
      @NonNull ProgressBar radarPb,
      @NonNull AppCompatTextView tvLoadFailed) {
    this.rootView = rootView;
    this.bgLoadedError = bgLoadedError;
    this.btnAlert = btnAlert;
    this.btnCloud = btnCloud;
    this.btnHum = btnHum;
    this.btnLayer = btnLayer;
    this.btnLocationMy = btnLocationMy;
    this.btnPressure = btnPressure;
    this.btnRain = btnRain;
    this.btnSettings = btnSettings;
    this.btnSnow = btnSnow;
    this.btnTemp = btnTemp;
    this.btnWind = btnWind;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.ivLoadedError = ivLoadedError;
    this.layerCard = layerCard;
    this.mainMapLayout = mainMapLayout;
    this.mainMapMenu = mainMapMenu;
    this.mainMapMenuParent = mainMapMenuParent;
    this.mainRadarImage = mainRadarImage;
    this.mapZoomCard = mapZoomCard;
    this.radarBannerLayout = radarBannerLayout;
    this.radarPb = radarPb;
    this.tvLoadFailed = tvLoadFailed;
  }

  /**
   * The return type is narrowed from ViewBinding's View to ConstraintLayout, so callers get the
   * root's real type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to create layout params for the layout's root,
   * so its layout_ attributes are not applied.
   */
  @NonNull
  public static LayoutGoWeatherRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoWeatherRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the root gets layout params from its
    // layout_ attributes while the adding is left to the next step. When attachToParent is true,
    // the parent must not be null.
    View root = inflater.inflate(R.layout.layout_go_weather_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same lookups as a tree bound directly.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first one that is missing. Any view passed
   * here must be the root of this layout, or a view of another class, for the cast to
   * ConstraintLayout to succeed.
   */
  @NonNull
  public static LayoutGoWeatherRadarBinding bind(@NonNull View rootView) {
    // Declared outside the block and set before each lookup, so after a break it still holds the
    // ID of the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below, which skips the constructor.
    // The return inside the block runs only when all lookups have succeeded.
    missingId: {
      id = R.id.bg_loaded_error;
      // ViewBindings.findChildViewById searches the root's children and their descendants. The
      // result is cast to the declared type, so a view of another class under this ID fails with
      // ClassCastException, not with null.
      AppCompatImageView bgLoadedError = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under the root has this ID, for example when a layout variant
      // leaves the view out.
      if (bgLoadedError == null) {
        break missingId;
      }

      id = R.id.btn_alert;
      AppCompatImageView btnAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnAlert == null) {
        break missingId;
      }

      id = R.id.btn_cloud;
      AppCompatImageView btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.btn_hum;
      AppCompatImageView btnHum = ViewBindings.findChildViewById(rootView, id);
      if (btnHum == null) {
        break missingId;
      }

      id = R.id.btn_layer;
      AppCompatImageView btnLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnLayer == null) {
        break missingId;
      }

      id = R.id.btn_location_my;
      AppCompatImageView btnLocationMy = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationMy == null) {
        break missingId;
      }

      id = R.id.btn_pressure;
      AppCompatImageView btnPressure = ViewBindings.findChildViewById(rootView, id);
      if (btnPressure == null) {
        break missingId;
      }

      id = R.id.btn_rain;
      AppCompatImageView btnRain = ViewBindings.findChildViewById(rootView, id);
      if (btnRain == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      AppCompatImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_snow;
      AppCompatImageView btnSnow = ViewBindings.findChildViewById(rootView, id);
      if (btnSnow == null) {
        break missingId;
      }

      id = R.id.btn_temp;
      AppCompatImageView btnTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp == null) {
        break missingId;
      }

      id = R.id.btn_wind;
      AppCompatImageView btnWind = ViewBindings.findChildViewById(rootView, id);
      if (btnWind == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      AppCompatImageView btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      AppCompatImageView btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.iv_loaded_error;
      AppCompatImageView ivLoadedError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadedError == null) {
        break missingId;
      }

      id = R.id.layer_card;
      CardView layerCard = ViewBindings.findChildViewById(rootView, id);
      if (layerCard == null) {
        break missingId;
      }

      id = R.id.main_map_layout;
      LinearLayout mainMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainMapLayout == null) {
        break missingId;
      }

      id = R.id.main_map_menu;
      LinearLayout mainMapMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMapMenu == null) {
        break missingId;
      }

      id = R.id.main_map_menu_parent;
      LinearLayout mainMapMenuParent = ViewBindings.findChildViewById(rootView, id);
      if (mainMapMenuParent == null) {
        break missingId;
      }

      id = R.id.main_radar_image;
      AppCompatImageView mainRadarImage = ViewBindings.findChildViewById(rootView, id);
      if (mainRadarImage == null) {
        break missingId;
      }

      id = R.id.map_zoom_card;
      CardView mapZoomCard = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomCard == null) {
        break missingId;
      }

      id = R.id.radar_banner_layout;
      FrameLayout radarBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (radarBannerLayout == null) {
        break missingId;
      }

      id = R.id.radar_pb;
      ProgressBar radarPb = ViewBindings.findChildViewById(rootView, id);
      if (radarPb == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other view class throws
      // ClassCastException here.
      return new LayoutGoWeatherRadarBinding((ConstraintLayout) rootView, bgLoadedError, btnAlert,
          btnCloud, btnHum, btnLayer, btnLocationMy, btnPressure, btnRain, btnSettings, btnSnow,
          btnTemp, btnWind, btnZoomIn, btnZoomOut, ivLoadedError, layerCard, mainMapLayout,
          mainMapMenu, mainMapMenuParent, mainRadarImage, mapZoomCard, radarBannerLayout, radarPb,
          tvLoadFailed);
    }
    // Converts the numeric ID into its full resource name. For example, if btn_snow is the first
    // view missing, id still holds R.id.btn_snow and the message ends in "id/btn_snow", which
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. Callers get an exception instead of a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
