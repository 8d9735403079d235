/*
 * Binds the map section of the air quality page: two image views named as fullscreen and reset
 * buttons, and a _GmsMapView. bind resolves the three ids in order and throws a
 * NullPointerException naming the first missing one, so every returned instance holds all three
 * views.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

public final class BaseViewAirQualityPageGoogleMapBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Both buttons share AppCompatImageView, so swapping their ids or constructor arguments would
   * compile and bind without error.
   */
  public final AppCompatImageView baseGoogleMapBtnFullscreen;

  public final AppCompatImageView baseGoogleMapBtnReset;

  /**
   * bind only finds this view; nothing in this class forwards lifecycle calls to it, so that stays
   * with whoever holds the binding.
   */
  public final _GmsMapView baseGoogleMapGmsMapView;

  private BaseViewAirQualityPageGoogleMapBinding(ConstraintLayout rootView,
      AppCompatImageView baseGoogleMapBtnFullscreen,
      AppCompatImageView baseGoogleMapBtnReset,
      _GmsMapView baseGoogleMapGmsMapView) {
    this.rootView = rootView;
    this.baseGoogleMapBtnFullscreen = baseGoogleMapBtnFullscreen;
    this.baseGoogleMapBtnReset = baseGoogleMapBtnReset;
    this.baseGoogleMapGmsMapView = baseGoogleMapGmsMapView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseViewAirQualityPageGoogleMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called directly.
   */
  public static BaseViewAirQualityPageGoogleMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_air_quality_page_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseViewAirQualityPageGoogleMapBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.base_google_map_btn_fullscreen;
      AppCompatImageView baseGoogleMapBtnFullscreen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseGoogleMapBtnFullscreen == null) {
        break missingId;
      }

      id = R.id.base_google_map_btn_reset;
      AppCompatImageView baseGoogleMapBtnReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseGoogleMapBtnReset == null) {
        break missingId;
      }

      id = R.id.base_google_map_gmsMapView;
      // The cast throws ClassCastException if the view under this id is not a _GmsMapView; the
      // null check covers only its absence.
      _GmsMapView baseGoogleMapGmsMapView = (_GmsMapView) ViewBindings.findChildViewById(rootView, id);
      if (baseGoogleMapGmsMapView == null) {
        break missingId;
      }

      return new BaseViewAirQualityPageGoogleMapBinding((ConstraintLayout) rootView,
          baseGoogleMapBtnFullscreen, baseGoogleMapBtnReset, baseGoogleMapGmsMapView);
    }
    // id still holds the value of the failed lookup, so when only the reset button is missing, the
    // message names the reset button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
