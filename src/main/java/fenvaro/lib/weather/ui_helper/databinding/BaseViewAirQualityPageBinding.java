/*
 * Binds the air quality page, whose root contains three sections, by wrapping each section in its
 * own binding class instead of exposing raw views. bind finds each section root by id and at once
 * calls that section's bind. A view missing inside a section therefore surfaces from the nested
 * bind before the outer lookups continue. The inflate overloads work as in the other bindings
 * here: inflate without attaching, attach by hand, then bind.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

public final class BaseViewAirQualityPageBinding implements ViewBinding {
  private final _HelperRootView rootView;

  public final BaseViewAirQualityPageDailyBinding baseViewAirQualityPageDaily;

  public final BaseViewAirQualityPageGoogleMapBinding baseViewAirQualityPageGoogleMap;

  public final BaseViewAirQualityPageMainBinding baseViewAirQualityPageMain;

  private BaseViewAirQualityPageBinding(_HelperRootView rootView,
      BaseViewAirQualityPageDailyBinding baseViewAirQualityPageDaily,
      BaseViewAirQualityPageGoogleMapBinding baseViewAirQualityPageGoogleMap,
      BaseViewAirQualityPageMainBinding baseViewAirQualityPageMain) {
    this.rootView = rootView;
    this.baseViewAirQualityPageDaily = baseViewAirQualityPageDaily;
    this.baseViewAirQualityPageGoogleMap = baseViewAirQualityPageGoogleMap;
    this.baseViewAirQualityPageMain = baseViewAirQualityPageMain;
  }

  @Override
  public _HelperRootView getRoot() {
    return rootView;
  }

  public static BaseViewAirQualityPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called directly.
   */
  public static BaseViewAirQualityPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_air_quality_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseViewAirQualityPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.base_view_air_quality_page_daily;
      View baseViewAirQualityPageDaily = ViewBindings.findChildViewById(rootView, id);
      if (baseViewAirQualityPageDaily == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a view missing inside the daily
      // section, so the error then names the inner id, not this section's id.
      BaseViewAirQualityPageDailyBinding binding_baseViewAirQualityPageDaily = BaseViewAirQualityPageDailyBinding.bind(baseViewAirQualityPageDaily);

      id = R.id.base_view_air_quality_page_google_map;
      // Sections are checked in the order daily, map, main; when several are absent, only the
      // first one is reported.
      View googleMapView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapView == null) {
        break missingId;
      }
      BaseViewAirQualityPageGoogleMapBinding binding_baseViewAirQualityPageGoogleMap = BaseViewAirQualityPageGoogleMapBinding.bind(googleMapView);

      id = R.id.base_view_air_quality_page_main;
      View baseViewAirQualityPageMain = ViewBindings.findChildViewById(rootView, id);
      if (baseViewAirQualityPageMain == null) {
        break missingId;
      }
      BaseViewAirQualityPageMainBinding binding_baseViewAirQualityPageMain = BaseViewAirQualityPageMainBinding.bind(baseViewAirQualityPageMain);

      // The root cast throws ClassCastException if the layout root is not a _HelperRootView.
      return new BaseViewAirQualityPageBinding((_HelperRootView) rootView,
          binding_baseViewAirQualityPageDaily,
          binding_baseViewAirQualityPageGoogleMap,
          binding_baseViewAirQualityPageMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
