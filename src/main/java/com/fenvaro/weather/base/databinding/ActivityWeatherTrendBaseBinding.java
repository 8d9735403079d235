/*
 * Binds activity_weather_trend_base, a screen of trend charts, to typed fields. Five chart groups,
 * for feel-like temperature, precipitation, UV index, visibility and wind speed, share one shape:
 * a CatalogView, a TrendLineChartView, a TrendHorizontalScrollView and a title text. Three groups
 * also expose a parent ConstraintLayout, and the UV group adds an info icon and a current-value
 * text. inflate creates the tree and passes it to bind, which resolves twenty-nine ids and throws
 * NullPointerException naming the first missing one. The title child is wrapped in a nested
 * LayoutPagerTitleBaseBinding.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

/**
 * Binding for activity_weather_trend_base.
 */
public final class ActivityWeatherTrendBaseBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the constructor receives it from the ConstraintLayout cast at the
   * end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnInf;

  /**
   * Feel-like group: catalog, chart, horizontal scroller and title; unlike the precipitation, UV
   * index and visibility groups it has no LayoutParent field.
   */
  @NonNull
  public final CatalogView feelLikeCatalog;

  @NonNull
  public final TrendLineChartView feelLikeChart;

  @NonNull
  public final TrendHorizontalScrollView feelLikeScroll;

  @NonNull
  public final AppCompatTextView feelLikeTitle;

  /**
   * Precipitation group, which adds precipitationLayoutParent to the shared catalog, chart,
   * scroller and title set.
   */
  @NonNull
  public final CatalogView precipitationCatalog;

  @NonNull
  public final TrendLineChartView precipitationChart;

  @NonNull
  public final ConstraintLayout precipitationLayoutParent;

  @NonNull
  public final TrendHorizontalScrollView precipitationScroll;

  @NonNull
  public final AppCompatTextView precipitationTitle;

  /**
   * NestedScrollView found by scroll_view, a separate field from the five per-chart
   * TrendHorizontalScrollView fields.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * SwitchCompat found by sw_rain; bind only checks that it exists with this class, not its
   * checked state.
   */
  @NonNull
  public final SwitchCompat swRain;

  /**
   * Nested binding wrapping the view with id title_view, so its own children are reached through
   * this object.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * UV index group, the largest: besides the shared four views it has uvIndexInfo,
   * uvIndexLayoutParent and uvIndexValueNow.
   */
  @NonNull
  public final CatalogView uvIndexCatalog;

  @NonNull
  public final TrendLineChartView uvIndexChart;

  @NonNull
  public final AppCompatImageView uvIndexInfo;

  @NonNull
  public final ConstraintLayout uvIndexLayoutParent;

  @NonNull
  public final TrendHorizontalScrollView uvIndexScroll;

  @NonNull
  public final AppCompatTextView uvIndexTitle;

  @NonNull
  public final AppCompatTextView uvIndexValueNow;

  /**
   * Visibility group, shaped like the precipitation group with its own LayoutParent.
   */
  @NonNull
  public final CatalogView visibilityCatalog;

  @NonNull
  public final TrendLineChartView visibilityChart;

  @NonNull
  public final ConstraintLayout visibilityLayoutParent;

  @NonNull
  public final TrendHorizontalScrollView visibilityScroll;

  @NonNull
  public final AppCompatTextView visibilityTitle;

  /**
   * Wind speed group, shaped like the feel-like group with no parent layout field.
   */
  @NonNull
  public final CatalogView windSpeedCatalog;

  @NonNull
  public final TrendLineChartView windSpeedChart;

  @NonNull
  public final TrendHorizontalScrollView windSpeedScroll;

  @NonNull
  public final AppCompatTextView windSpeedTitle;

  /**
   * Private and called only from bind, so all thirty arguments have already been found non-null;
   * the argument order must match the call at the end of bind exactly, because many neighbours
   * share a type and a swap would still compile.
   */
  private ActivityWeatherTrendBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnInf,
      @NonNull CatalogView feelLikeCatalog,
      @NonNull TrendLineChartView feelLikeChart,
      @NonNull TrendHorizontalScrollView feelLikeScroll,
      @NonNull AppCompatTextView feelLikeTitle,
      @NonNull CatalogView precipitationCatalog,
      @NonNull TrendLineChartView precipitationChart,
      @NonNull ConstraintLayout precipitationLayoutParent,
      @NonNull TrendHorizontalScrollView precipitationScroll,
      @NonNull AppCompatTextView precipitationTitle,
      @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat swRain,
      @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull CatalogView uvIndexCatalog,
      @NonNull TrendLineChartView uvIndexChart,
      @NonNull AppCompatImageView uvIndexInfo,
      @NonNull ConstraintLayout uvIndexLayoutParent,
      @NonNull TrendHorizontalScrollView uvIndexScroll,
      @NonNull AppCompatTextView uvIndexTitle,
      @NonNull AppCompatTextView uvIndexValueNow,
      @NonNull CatalogView visibilityCatalog,
      @NonNull TrendLineChartView visibilityChart,
      @NonNull ConstraintLayout visibilityLayoutParent,
      @NonNull TrendHorizontalScrollView visibilityScroll,
      @NonNull AppCompatTextView visibilityTitle,
      @NonNull CatalogView windSpeedCatalog,
      @NonNull TrendLineChartView windSpeedChart,
      @NonNull TrendHorizontalScrollView windSpeedScroll,
      @NonNull AppCompatTextView windSpeedTitle) {
    this.rootView = rootView;
    this.btnInf = btnInf;
    this.feelLikeCatalog = feelLikeCatalog;
    this.feelLikeChart = feelLikeChart;
    this.feelLikeScroll = feelLikeScroll;
    this.feelLikeTitle = feelLikeTitle;
    this.precipitationCatalog = precipitationCatalog;
    this.precipitationChart = precipitationChart;
    this.precipitationLayoutParent = precipitationLayoutParent;
    this.precipitationScroll = precipitationScroll;
    this.precipitationTitle = precipitationTitle;
    this.scrollView = scrollView;
    this.swRain = swRain;
    this.titleView = titleView;
    this.uvIndexCatalog = uvIndexCatalog;
    this.uvIndexChart = uvIndexChart;
    this.uvIndexInfo = uvIndexInfo;
    this.uvIndexLayoutParent = uvIndexLayoutParent;
    this.uvIndexScroll = uvIndexScroll;
    this.uvIndexTitle = uvIndexTitle;
    this.uvIndexValueNow = uvIndexValueNow;
    this.visibilityCatalog = visibilityCatalog;
    this.visibilityChart = visibilityChart;
    this.visibilityLayoutParent = visibilityLayoutParent;
    this.visibilityScroll = visibilityScroll;
    this.visibilityTitle = visibilityTitle;
    this.windSpeedCatalog = windSpeedCatalog;
    this.windSpeedChart = windSpeedChart;
    this.windSpeedScroll = windSpeedScroll;
    this.windSpeedTitle = windSpeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherTrendBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherTrendBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned for bind; the parent only
    // supplies layout params until addView, when asked.
    View root = inflater.inflate(R.layout.activity_weather_trend_base, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherTrendBaseBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it holds exactly the id that came back null.
    int id;
    // Leaving this block early means a lookup failed; the return inside it is reached only when
    // all twenty-nine succeed.
    missingId: {
      // Ids are checked in alphabetical order, from btn_inf through wind_speed_title, so the
      // reported id is the alphabetically first missing one; a view found with the wrong class
      // fails with ClassCastException on this typed assignment instead.
      id = R.id.btn_inf;
      AppCompatImageView btnInf = ViewBindings.findChildViewById(rootView, id);
      if (btnInf == null) {
        break missingId;
      }

      id = R.id.feel_like_catalog;
      CatalogView feelLikeCatalog = ViewBindings.findChildViewById(rootView, id);
      if (feelLikeCatalog == null) {
        break missingId;
      }

      id = R.id.feel_like_chart;
      TrendLineChartView feelLikeChart = ViewBindings.findChildViewById(rootView, id);
      if (feelLikeChart == null) {
        break missingId;
      }

      id = R.id.feel_like_scroll;
      TrendHorizontalScrollView feelLikeScroll = ViewBindings.findChildViewById(rootView, id);
      if (feelLikeScroll == null) {
        break missingId;
      }

      id = R.id.feel_like_title;
      AppCompatTextView feelLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feelLikeTitle == null) {
        break missingId;
      }

      id = R.id.precipitation_catalog;
      CatalogView precipitationCatalog = ViewBindings.findChildViewById(rootView, id);
      if (precipitationCatalog == null) {
        break missingId;
      }

      id = R.id.precipitation_chart;
      TrendLineChartView precipitationChart = ViewBindings.findChildViewById(rootView, id);
      if (precipitationChart == null) {
        break missingId;
      }

      id = R.id.precipitation_layout_parent;
      ConstraintLayout precipitationLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (precipitationLayoutParent == null) {
        break missingId;
      }

      id = R.id.precipitation_scroll;
      TrendHorizontalScrollView precipitationScroll = ViewBindings.findChildViewById(rootView, id);
      if (precipitationScroll == null) {
        break missingId;
      }

      id = R.id.precipitation_title;
      AppCompatTextView precipitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (precipitationTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sw_rain;
      SwitchCompat swRain = ViewBindings.findChildViewById(rootView, id);
      if (swRain == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Wrapped before the UV lookups continue; if the nested bind throws, later ids such as
      // uv_index_catalog are never checked.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.uv_index_catalog;
      CatalogView uvIndexCatalog = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexCatalog == null) {
        break missingId;
      }

      id = R.id.uv_index_chart;
      TrendLineChartView uvIndexChart = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexChart == null) {
        break missingId;
      }

      id = R.id.uv_index_info;
      AppCompatImageView uvIndexInfo = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexInfo == null) {
        break missingId;
      }

      id = R.id.uv_index_layout_parent;
      ConstraintLayout uvIndexLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexLayoutParent == null) {
        break missingId;
      }

      id = R.id.uv_index_scroll;
      TrendHorizontalScrollView uvIndexScroll = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexScroll == null) {
        break missingId;
      }

      id = R.id.uv_index_title;
      AppCompatTextView uvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexTitle == null) {
        break missingId;
      }

      id = R.id.uv_index_value_now;
      AppCompatTextView uvIndexValueNow = ViewBindings.findChildViewById(rootView, id);
      if (uvIndexValueNow == null) {
        break missingId;
      }

      id = R.id.visibility_catalog;
      CatalogView visibilityCatalog = ViewBindings.findChildViewById(rootView, id);
      if (visibilityCatalog == null) {
        break missingId;
      }

      id = R.id.visibility_chart;
      TrendLineChartView visibilityChart = ViewBindings.findChildViewById(rootView, id);
      if (visibilityChart == null) {
        break missingId;
      }

      id = R.id.visibility_layout_parent;
      ConstraintLayout visibilityLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (visibilityLayoutParent == null) {
        break missingId;
      }

      id = R.id.visibility_scroll;
      TrendHorizontalScrollView visibilityScroll = ViewBindings.findChildViewById(rootView, id);
      if (visibilityScroll == null) {
        break missingId;
      }

      id = R.id.visibility_title;
      AppCompatTextView visibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTitle == null) {
        break missingId;
      }

      id = R.id.wind_speed_catalog;
      CatalogView windSpeedCatalog = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedCatalog == null) {
        break missingId;
      }

      id = R.id.wind_speed_chart;
      TrendLineChartView windSpeedChart = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedChart == null) {
        break missingId;
      }

      id = R.id.wind_speed_scroll;
      TrendHorizontalScrollView windSpeedScroll = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedScroll == null) {
        break missingId;
      }

      id = R.id.wind_speed_title;
      AppCompatTextView windSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedTitle == null) {
        break missingId;
      }

      // Passes binding_titleView, not the raw title view, into the titleView slot; the root is
      // cast to ConstraintLayout only here, after all lookups.
      return new ActivityWeatherTrendBaseBinding((ConstraintLayout) rootView, btnInf,
          feelLikeCatalog, feelLikeChart, feelLikeScroll, feelLikeTitle, precipitationCatalog,
          precipitationChart, precipitationLayoutParent, precipitationScroll, precipitationTitle,
          scrollView, swRain, binding_titleView, uvIndexCatalog, uvIndexChart, uvIndexInfo,
          uvIndexLayoutParent, uvIndexScroll, uvIndexTitle, uvIndexValueNow, visibilityCatalog,
          visibilityChart, visibilityLayoutParent, visibilityScroll, visibilityTitle,
          windSpeedCatalog, windSpeedChart, windSpeedScroll, windSpeedTitle);
    }
    // If wind_speed_title were the only absent view, the twenty-eight earlier lookups would
    // succeed and the message would end in id/wind_speed_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
