/*
 * Holds direct references to every view of the air quality card layout, so callers can update them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each of the 23 required child ids in a fixed order and builds the instance
 * only when all are present. A missing id stops the lookup at the first gap and raises a
 * NullPointerException that names that resource, so a layout edit that drops or renames a view
 * fails at bind time rather than later. The binding holds no state beyond the view references set
 * once in the private constructor.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * Instances come only from bind, since the constructor is private, and every field is non-null
 * once an instance exists.
 */
public final class BaseViewAirQualityCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast in bind; bind throws ClassCastException when the root view
   * is not a _HelperRootView.
   */
  private final _HelperRootView rootView;

  public final Barrier baseAirQualityBarrier;

  public final _DashBridgeView baseAirQualityDashBridgeView;

  /**
   * There is one image per suffix (Co, No2, O3, Pm10, Pm25, So2), and the key and value text
   * fields below use the same six suffixes. Adding another suffix needs an image, key and value
   * field, constructor parameters and lookups.
   */
  public final AppCompatImageView baseAirQualityIvColorCo;

  public final AppCompatImageView baseAirQualityIvColorNo2;

  public final AppCompatImageView baseAirQualityIvColorO3;

  public final AppCompatImageView baseAirQualityIvColorPm10;

  public final AppCompatImageView baseAirQualityIvColorPm25;

  public final AppCompatImageView baseAirQualityIvColorSo2;

  /**
   * The aqi, category and des texts are single views with no per-suffix counterparts.
   */
  public final AppCompatTextView baseAirQualityTvAqi;

  public final AppCompatTextView baseAirQualityTvCategory;

  public final AppCompatTextView baseAirQualityTvDes;

  public final AppCompatTextView baseAirQualityTvKeyCo;

  public final AppCompatTextView baseAirQualityTvKeyNo2;

  public final AppCompatTextView baseAirQualityTvKeyO3;

  public final AppCompatTextView baseAirQualityTvKeyPm10;

  public final AppCompatTextView baseAirQualityTvKeyPm25;

  public final AppCompatTextView baseAirQualityTvKeySo2;

  public final AppCompatTextView baseAirQualityTvValueCo;

  public final AppCompatTextView baseAirQualityTvValueNo2;

  public final AppCompatTextView baseAirQualityTvValueO3;

  public final AppCompatTextView baseAirQualityTvValuePm10;

  public final AppCompatTextView baseAirQualityTvValuePm25;

  public final AppCompatTextView baseAirQualityTvValueSo2;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The parameter order must match the call at the end of bind, because many parameters share a
   * type and a swap would still compile.
   */
  private BaseViewAirQualityCardBinding(_HelperRootView rootView,
      Barrier baseAirQualityBarrier, _DashBridgeView baseAirQualityDashBridgeView,
      AppCompatImageView baseAirQualityIvColorCo,
      AppCompatImageView baseAirQualityIvColorNo2,
      AppCompatImageView baseAirQualityIvColorO3,
      AppCompatImageView baseAirQualityIvColorPm10,
      AppCompatImageView baseAirQualityIvColorPm25,
      AppCompatImageView baseAirQualityIvColorSo2,
      AppCompatTextView baseAirQualityTvAqi,
      AppCompatTextView baseAirQualityTvCategory,
      AppCompatTextView baseAirQualityTvDes,
      AppCompatTextView baseAirQualityTvKeyCo,
      AppCompatTextView baseAirQualityTvKeyNo2,
      AppCompatTextView baseAirQualityTvKeyO3,
      AppCompatTextView baseAirQualityTvKeyPm10,
      AppCompatTextView baseAirQualityTvKeyPm25,
      AppCompatTextView baseAirQualityTvKeySo2,
      AppCompatTextView baseAirQualityTvValueCo,
      AppCompatTextView baseAirQualityTvValueNo2,
      AppCompatTextView baseAirQualityTvValueO3,
      AppCompatTextView baseAirQualityTvValuePm10,
      AppCompatTextView baseAirQualityTvValuePm25,
      AppCompatTextView baseAirQualityTvValueSo2) {
    this.rootView = rootView;
    this.baseAirQualityBarrier = baseAirQualityBarrier;
    this.baseAirQualityDashBridgeView = baseAirQualityDashBridgeView;
    this.baseAirQualityIvColorCo = baseAirQualityIvColorCo;
    this.baseAirQualityIvColorNo2 = baseAirQualityIvColorNo2;
    this.baseAirQualityIvColorO3 = baseAirQualityIvColorO3;
    this.baseAirQualityIvColorPm10 = baseAirQualityIvColorPm10;
    this.baseAirQualityIvColorPm25 = baseAirQualityIvColorPm25;
    this.baseAirQualityIvColorSo2 = baseAirQualityIvColorSo2;
    this.baseAirQualityTvAqi = baseAirQualityTvAqi;
    this.baseAirQualityTvCategory = baseAirQualityTvCategory;
    this.baseAirQualityTvDes = baseAirQualityTvDes;
    this.baseAirQualityTvKeyCo = baseAirQualityTvKeyCo;
    this.baseAirQualityTvKeyNo2 = baseAirQualityTvKeyNo2;
    this.baseAirQualityTvKeyO3 = baseAirQualityTvKeyO3;
    this.baseAirQualityTvKeyPm10 = baseAirQualityTvKeyPm10;
    this.baseAirQualityTvKeyPm25 = baseAirQualityTvKeyPm25;
    this.baseAirQualityTvKeySo2 = baseAirQualityTvKeySo2;
    this.baseAirQualityTvValueCo = baseAirQualityTvValueCo;
    this.baseAirQualityTvValueNo2 = baseAirQualityTvValueNo2;
    this.baseAirQualityTvValueO3 = baseAirQualityTvValueO3;
    this.baseAirQualityTvValuePm10 = baseAirQualityTvValuePm10;
    this.baseAirQualityTvValuePm25 = baseAirQualityTvValuePm25;
    this.baseAirQualityTvValueSo2 = baseAirQualityTvValueSo2;
  }

  /**
   * Returns the narrowed root type rather than View, so callers can use _HelperRootView members
   * without a cast.
   */
  @Override
  public _HelperRootView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; use the three-argument overload when the parent is known.
   */
  public static BaseViewAirQualityCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException after inflation.
   */
  public static BaseViewAirQualityCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand afterwards lets parent supply layout params.
    // It also makes the returned root the layout itself rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.base_view_air_quality_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, including one inflated elsewhere; it neither
   * inflates nor attaches anything.
   */
  public static BaseViewAirQualityCardBinding bind(View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and only a full pass
    // reaches the return inside.
    missingId: {
      id = R.id.base_air_quality_barrier;
      // findChildViewById returns null when no child has the id. The cast throws
      // ClassCastException if the view exists but has another class, which the null check does not
      // catch.
      Barrier baseAirQualityBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityBarrier == null) {
        break missingId;
      }

      id = R.id.base_air_quality_dashBridgeView;
      _DashBridgeView baseAirQualityDashBridgeView = (_DashBridgeView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDashBridgeView == null) {
        break missingId;
      }

      id = R.id.base_air_quality_iv_colorCO;
      AppCompatImageView baseAirQualityIvColorCo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityIvColorCo == null) {
        break missingId;
      }

      id = R.id.base_air_quality_iv_colorNO2;
      AppCompatImageView baseAirQualityIvColorNo2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityIvColorNo2 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_iv_colorO3;
      AppCompatImageView baseAirQualityIvColorO3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityIvColorO3 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_iv_colorPm10;
      AppCompatImageView baseAirQualityIvColorPm10 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityIvColorPm10 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_iv_colorPm25;
      AppCompatImageView baseAirQualityIvColorPm25 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityIvColorPm25 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_iv_colorSO2;
      AppCompatImageView baseAirQualityIvColorSo2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityIvColorSo2 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_aqi;
      AppCompatTextView baseAirQualityTvAqi = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvAqi == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_category;
      AppCompatTextView baseAirQualityTvCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvCategory == null) {
        break missingId;
      }

      // Example: if the layout lacks the des text view, the ten lookups before it succeed, id is
      // left at R.id.base_air_quality_tv_des, and the break skips all later lookups.
      id = R.id.base_air_quality_tv_des;
      AppCompatTextView baseAirQualityTvDes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvDes == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_key_CO;
      AppCompatTextView baseAirQualityTvKeyCo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvKeyCo == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_key_NO2;
      AppCompatTextView baseAirQualityTvKeyNo2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvKeyNo2 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_key_O3;
      AppCompatTextView baseAirQualityTvKeyO3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvKeyO3 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_key_PM10;
      AppCompatTextView baseAirQualityTvKeyPm10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvKeyPm10 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_key_PM25;
      AppCompatTextView baseAirQualityTvKeyPm25 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvKeyPm25 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_key_SO2;
      AppCompatTextView baseAirQualityTvKeySo2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvKeySo2 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_value_CO;
      AppCompatTextView baseAirQualityTvValueCo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvValueCo == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_value_NO2;
      AppCompatTextView baseAirQualityTvValueNo2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvValueNo2 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_value_O3;
      AppCompatTextView baseAirQualityTvValueO3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvValueO3 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_value_PM10;
      AppCompatTextView baseAirQualityTvValuePm10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvValuePm10 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_value_PM25;
      AppCompatTextView baseAirQualityTvValuePm25 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvValuePm25 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_tv_value_SO2;
      AppCompatTextView baseAirQualityTvValueSo2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityTvValueSo2 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the root cast here is the only check
      // that the root view has the _HelperRootView type.
      return new BaseViewAirQualityCardBinding((_HelperRootView) rootView, baseAirQualityBarrier,
          baseAirQualityDashBridgeView, baseAirQualityIvColorCo, baseAirQualityIvColorNo2,
          baseAirQualityIvColorO3, baseAirQualityIvColorPm10, baseAirQualityIvColorPm25,
          baseAirQualityIvColorSo2, baseAirQualityTvAqi, baseAirQualityTvCategory,
          baseAirQualityTvDes, baseAirQualityTvKeyCo, baseAirQualityTvKeyNo2,
          baseAirQualityTvKeyO3, baseAirQualityTvKeyPm10, baseAirQualityTvKeyPm25,
          baseAirQualityTvKeySo2, baseAirQualityTvValueCo, baseAirQualityTvValueNo2,
          baseAirQualityTvValueO3, baseAirQualityTvValuePm10, baseAirQualityTvValuePm25,
          baseAirQualityTvValueSo2);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // points at the exact view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound card.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
