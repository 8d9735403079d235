/*
 * Binds the base_layout_go_radar layout's views to typed fields: two image buttons, an error icon
 * with a failure text, and two LinearLayout containers. Callers get an instance from an inflate
 * overload or from bind. bind checks the six ids one after another, so which view is named in an
 * error depends on that order. The ConstraintLayout root is exposed only through getRoot; no field
 * is found by the root's own id.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for base_layout_go_radar.
 */
public final class BaseLayoutGoRadarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnExitFullMap;

  @NonNull
  public final AppCompatImageView btnLocationMy;

  @NonNull
  public final AppCompatImageView ivLoadedError;

  /**
   * radarContent and webViewParent are typed as LinearLayout. The lookup in bind casts to that
   * type, so the layout must use a LinearLayout, or a subclass, under these ids.
   */
  @NonNull
  public final LinearLayout radarContent;

  @NonNull
  public final AppCompatTextView tvLoadFailed;

  @NonNull
  public final LinearLayout webViewParent;

  private BaseLayoutGoRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnExitFullMap,
      @NonNull AppCompatImageView btnLocationMy,
      @NonNull AppCompatImageView ivLoadedError,
      @NonNull LinearLayout radarContent,
      @NonNull AppCompatTextView tvLoadFailed,
      @NonNull LinearLayout webViewParent) {
    this.rootView = rootView;
    this.btnExitFullMap = btnExitFullMap;
    this.btnLocationMy = btnLocationMy;
    this.ivLoadedError = ivLoadedError;
    this.radarContent = radarContent;
    this.tvLoadFailed = tvLoadFailed;
    this.webViewParent = webViewParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutGoRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutGoRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but never attached by the
    // inflater. Attaching happens only through the explicit addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_go_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutGoRadarBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the code after the labelled block can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.btn_exit_full_map;
      AppCompatImageView btnExitFullMap = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFullMap == null) {
        break missingId;
      }

      id = R.id.btn_location_my;
      AppCompatImageView btnLocationMy = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationMy == null) {
        break missingId;
      }

      id = R.id.iv_loaded_error;
      AppCompatImageView ivLoadedError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadedError == null) {
        break missingId;
      }

      id = R.id.radar_content;
      // findChildViewById is generic, so assigning its result to LinearLayout inserts a runtime
      // cast. A view with this id but of another class throws ClassCastException instead of being
      // treated as missing.
      LinearLayout radarContent = ViewBindings.findChildViewById(rootView, id);
      if (radarContent == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      id = R.id.web_view_parent;
      LinearLayout webViewParent = ViewBindings.findChildViewById(rootView, id);
      if (webViewParent == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws.
      return new BaseLayoutGoRadarBinding((ConstraintLayout) rootView, btnExitFullMap,
          btnLocationMy, ivLoadedError, radarContent, tvLoadFailed, webViewParent);
    }
    // Because of the lookup order, a layout missing both btn_location_my and tv_load_failed
    // reports btn_location_my.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
