/*
 * Binds one row of the daily air quality list: two _DashBarView views, a _DashCurveView, a date
 * text and a _MarqueeTextView. The inflate overloads create the row layout and pass the root to
 * bind. bind resolves the five ids in order and fails on the first missing one with a
 * NullPointerException naming it. For list rows, the three-argument inflate with attachToParent
 * false fits, since RecyclerView attaches item views itself.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.cos_view._DashBarView;
import fenvaro.lib.weather.ui_helper.cos_view._DashCurveView;
import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

public final class BaseViewAirQualityPageDailyItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The max and min bars share the _DashBarView type, so swapping their ids or constructor
   * arguments would compile and bind without error.
   */
  public final _DashBarView baseAirQualityDailyDashBarViewMax;

  public final _DashBarView baseAirQualityDailyDashBarViewMin;

  public final _DashCurveView baseAirQualityDailyDashCurveView;

  public final AppCompatTextView baseAirQualityDailyTvDate;

  /**
   * The week label is a _MarqueeTextView while the date is a plain AppCompatTextView; the cast in
   * bind throws ClassCastException if the layout swaps their types.
   */
  public final _MarqueeTextView baseAirQualityDailyTvWeek;

  private BaseViewAirQualityPageDailyItemBinding(ConstraintLayout rootView,
      _DashBarView baseAirQualityDailyDashBarViewMax,
      _DashBarView baseAirQualityDailyDashBarViewMin,
      _DashCurveView baseAirQualityDailyDashCurveView,
      AppCompatTextView baseAirQualityDailyTvDate,
      _MarqueeTextView baseAirQualityDailyTvWeek) {
    this.rootView = rootView;
    this.baseAirQualityDailyDashBarViewMax = baseAirQualityDailyDashBarViewMax;
    this.baseAirQualityDailyDashBarViewMin = baseAirQualityDailyDashBarViewMin;
    this.baseAirQualityDailyDashCurveView = baseAirQualityDailyDashCurveView;
    this.baseAirQualityDailyTvDate = baseAirQualityDailyTvDate;
    this.baseAirQualityDailyTvWeek = baseAirQualityDailyTvWeek;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseViewAirQualityPageDailyItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the list as parent with attachToParent false gives the row the list's layout params
   * without adding it.
   */
  public static BaseViewAirQualityPageDailyItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_air_quality_page_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseViewAirQualityPageDailyItemBinding bind(View rootView) {
    int id;
    missingId: {
      // First lookup; if this view is absent, id already holds this value when the break jumps to
      // the error path.
      id = R.id.base_air_quality_daily_dashBarView_max;
      _DashBarView baseAirQualityDailyDashBarViewMax = (_DashBarView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyDashBarViewMax == null) {
        break missingId;
      }

      id = R.id.base_air_quality_daily_dashBarView_min;
      _DashBarView baseAirQualityDailyDashBarViewMin = (_DashBarView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyDashBarViewMin == null) {
        break missingId;
      }

      id = R.id.base_air_quality_daily_dashCurveView;
      _DashCurveView baseAirQualityDailyDashCurveView = (_DashCurveView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyDashCurveView == null) {
        break missingId;
      }

      id = R.id.base_air_quality_daily_tv_date;
      AppCompatTextView baseAirQualityDailyTvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyTvDate == null) {
        break missingId;
      }

      id = R.id.base_air_quality_daily_tv_week;
      _MarqueeTextView baseAirQualityDailyTvWeek = (_MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyTvWeek == null) {
        break missingId;
      }

      // Reached only when all five lookups found views; the ConstraintLayout cast applies to the
      // row root itself.
      return new BaseViewAirQualityPageDailyItemBinding((ConstraintLayout) rootView,
          baseAirQualityDailyDashBarViewMax, baseAirQualityDailyDashBarViewMin,
          baseAirQualityDailyDashCurveView, baseAirQualityDailyTvDate, baseAirQualityDailyTvWeek);
    }
    // Converts the last id tried into its resource name; for example, the name ends in
    // id/base_air_quality_daily_tv_week when only the week view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
