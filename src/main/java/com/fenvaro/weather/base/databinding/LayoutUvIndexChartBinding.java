/*
 * Holds typed references to the views of the UV index chart card, a RelativeLayout containing an
 * icon, catalog, trend line chart, info icon, point view, horizontal scroll view, title,
 * current-value text and divider. Both inflate overloads end in bind, which looks up each child by
 * ID in field order and builds the binding through the private constructor. The root doubles as
 * uvIndexCard, and the first child not found aborts with a NullPointerException naming its
 * resource.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

public final class LayoutUvIndexChartBinding implements ViewBinding {
  /**
   * Same object as uvIndexCard; both are set from the bound root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemIcon;

  /**
   * Filled by casting the root, not by an ID lookup, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout uvIndexCard;

  @NonNull
  public final CatalogView uvIndexCatalog;

  @NonNull
  public final TrendLineChartView uvIndexChart;

  @NonNull
  public final AppCompatImageView uvIndexInfo;

  @NonNull
  public final View uvIndexPointView;

  @NonNull
  public final TrendHorizontalScrollView uvIndexScroll;

  @NonNull
  public final TextView uvIndexTitle;

  @NonNull
  public final AppCompatTextView uvIndexValueNow;

  @NonNull
  public final View viewDividerLine;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * uvIndexCard.
   */
  private LayoutUvIndexChartBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull RelativeLayout uvIndexCard,
      @NonNull CatalogView uvIndexCatalog, @NonNull TrendLineChartView uvIndexChart,
      @NonNull AppCompatImageView uvIndexInfo, @NonNull View uvIndexPointView,
      @NonNull TrendHorizontalScrollView uvIndexScroll, @NonNull TextView uvIndexTitle,
      @NonNull AppCompatTextView uvIndexValueNow, @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.uvIndexCard = uvIndexCard;
    this.uvIndexCatalog = uvIndexCatalog;
    this.uvIndexChart = uvIndexChart;
    this.uvIndexInfo = uvIndexInfo;
    this.uvIndexPointView = uvIndexPointView;
    this.uvIndexScroll = uvIndexScroll;
    this.uvIndexTitle = uvIndexTitle;
    this.uvIndexValueNow = uvIndexValueNow;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUvIndexChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUvIndexChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is deferred to the explicit
    // addView so that bind gets the layout root.
    View root = inflater.inflate(R.layout.layout_uv_index_chart, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUvIndexChartBinding bind(@NonNull View rootView) {
    // The ID of the current lookup; the card step leaves it unchanged, so a failure always reports
    // a looked-up child.
    int id;
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      // This cast runs after item_icon was found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout uvIndexCard = (RelativeLayout) rootView;

      id = R.id.uv_index_catalog;
      CatalogView uvIndexCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, R.id.uv_index_catalog);
      if (uvIndexCatalog == null) {
        break missingId;
      }

      id = R.id.uv_index_chart;
      TrendLineChartView uvIndexChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, R.id.uv_index_chart);
      if (uvIndexChart == null) {
        break missingId;
      }

      id = R.id.uv_index_info;
      // uv_index_info must be an AppCompatImageView like item_icon; a different class under this
      // ID throws ClassCastException.
      AppCompatImageView uvIndexInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.uv_index_info);
      if (uvIndexInfo == null) {
        break missingId;
      }

      id = R.id.uv_index_point_view;
      // Typed as plain View, so this lookup can only fail by absence, not by class.
      View uvIndexPointView = ViewBindings.findChildViewById(rootView, R.id.uv_index_point_view);
      if (uvIndexPointView == null) {
        break missingId;
      }

      id = R.id.uv_index_scroll;
      TrendHorizontalScrollView uvIndexScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.uv_index_scroll);
      if (uvIndexScroll == null) {
        break missingId;
      }

      id = R.id.uv_index_title;
      TextView uvIndexTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.uv_index_title);
      if (uvIndexTitle == null) {
        break missingId;
      }

      id = R.id.uv_index_value_now;
      AppCompatTextView uvIndexValueNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.uv_index_value_now);
      if (uvIndexValueNow == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, R.id.view_divider_line);
      if (viewDividerLine == null) {
        break missingId;
      }

      return new LayoutUvIndexChartBinding((RelativeLayout) rootView, itemIcon, uvIndexCard,
          uvIndexCatalog, uvIndexChart, uvIndexInfo, uvIndexPointView, uvIndexScroll, uvIndexTitle,
          uvIndexValueNow, viewDividerLine);
    }
    // Example: with every view present except view_divider_line, all eight earlier checks pass, id
    // is R.id.view_divider_line, and the message ends in its full package:id/view_divider_line
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
