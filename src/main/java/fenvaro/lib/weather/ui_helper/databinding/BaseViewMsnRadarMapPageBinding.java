/*
 * Binds the base_view_msn_radar_map_page layout: three image buttons for rain, temperature and
 * wind and a _MsnRadarMapWebView map, all held under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind checks rain, temp, wind and then the map view, in that order,
 * and the first absent one ends the search with a NullPointerException that names its id. Once
 * constructed, each field refers to the view found in that root for the object's whole life.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

/**
 * Binding for base_view_msn_radar_map_page.
 */
public final class BaseViewMsnRadarMapPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnRain;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnTemp;

  @NonNull
  public final AppCompatImageView baseRadarMapBtnWind;

  /**
   * Typed as _MsnRadarMapWebView, so the layout must hold that class at this id, or the assignment
   * in bind fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final _MsnRadarMapWebView baseViewRadarMapMapView;

  private BaseViewMsnRadarMapPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView baseRadarMapBtnRain,
      @NonNull AppCompatImageView baseRadarMapBtnTemp,
      @NonNull AppCompatImageView baseRadarMapBtnWind,
      @NonNull _MsnRadarMapWebView baseViewRadarMapMapView) {
    this.rootView = rootView;
    this.baseRadarMapBtnRain = baseRadarMapBtnRain;
    this.baseRadarMapBtnTemp = baseRadarMapBtnTemp;
    this.baseRadarMapBtnWind = baseRadarMapBtnWind;
    this.baseViewRadarMapMapView = baseViewRadarMapMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewMsnRadarMapPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewMsnRadarMapPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added below when asked, so bind always receives the
    // layout's own root view.
    View root = inflater.inflate(R.layout.base_view_msn_radar_map_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewMsnRadarMapPageBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the
    // exception, with id still holding the id that was not found.
    missingId: {
      id = R.id.base_radar_map_btn_rain;
      AppCompatImageView baseRadarMapBtnRain = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnRain == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_temp;
      AppCompatImageView baseRadarMapBtnTemp = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnTemp == null) {
        break missingId;
      }

      id = R.id.base_radar_map_btn_wind;
      AppCompatImageView baseRadarMapBtnWind = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapBtnWind == null) {
        break missingId;
      }

      id = R.id.base_view_radar_map_map_view;
      // The map lookup comes last, so a layout lacking both a button and the map reports the
      // button.
      _MsnRadarMapWebView baseViewRadarMapMapView = ViewBindings.findChildViewById(rootView, id);
      if (baseViewRadarMapMapView == null) {
        break missingId;
      }

      return new BaseViewMsnRadarMapPageBinding((ConstraintLayout) rootView, baseRadarMapBtnRain,
          baseRadarMapBtnTemp, baseRadarMapBtnWind, baseViewRadarMapMapView);
    }
    // For example, if base_radar_map_btn_temp is absent, the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
