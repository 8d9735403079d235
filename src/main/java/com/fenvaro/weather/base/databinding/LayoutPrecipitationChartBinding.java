/*
 * Holds typed references to the views of the precipitation chart layout so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which resolves every
 * required child by ID and builds the instance through the private constructor. The root
 * RelativeLayout doubles as the card reference, and a missing child aborts binding with an
 * exception that names its resource.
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
import androidx.appcompat.widget.SwitchCompat;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

public final class LayoutPrecipitationChartBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind stores this same object here and in precipitationCard.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemIcon;

  /**
   * Not looked up by ID: bind casts the root itself, so this always refers to the same view as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout precipitationCard;

  @NonNull
  public final CatalogView precipitationCatalog;

  @NonNull
  public final TrendLineChartView precipitationChart;

  @NonNull
  public final View precipitationPointView;

  @NonNull
  public final TrendHorizontalScrollView precipitationScroll;

  @NonNull
  public final TextView precipitationTitle;

  @NonNull
  public final TextView precipitationValueNow;

  @NonNull
  public final SwitchCompat swRain;

  @NonNull
  public final View viewDividerLine;

  /**
   * Private so every instance comes from bind, which has already confirmed each argument is
   * non-null.
   */
  private LayoutPrecipitationChartBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull RelativeLayout precipitationCard,
      @NonNull CatalogView precipitationCatalog, @NonNull TrendLineChartView precipitationChart,
      @NonNull View precipitationPointView,
      @NonNull TrendHorizontalScrollView precipitationScroll, @NonNull TextView precipitationTitle,
      @NonNull TextView precipitationValueNow, @NonNull SwitchCompat swRain,
      @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.precipitationCard = precipitationCard;
    this.precipitationCatalog = precipitationCatalog;
    this.precipitationChart = precipitationChart;
    this.precipitationPointView = precipitationPointView;
    this.precipitationScroll = precipitationScroll;
    this.precipitationTitle = precipitationTitle;
    this.precipitationValueNow = precipitationValueNow;
    this.swRain = swRain;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrecipitationChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrecipitationChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches explicitly below; passing parent still lets
    // the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.layout_precipitation_chart, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrecipitationChartBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried, so that after a break it names the view
    // that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it and skips construction, so
    // lookups run in field order and stop at the first missing view.
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      // The card is the root itself, so there is no lookup and no id update; this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout precipitationCard = (RelativeLayout) rootView;

      id = R.id.precipitation_catalog;
      CatalogView precipitationCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, R.id.precipitation_catalog);
      if (precipitationCatalog == null) {
        break missingId;
      }

      id = R.id.precipitation_chart;
      TrendLineChartView precipitationChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, R.id.precipitation_chart);
      if (precipitationChart == null) {
        break missingId;
      }

      id = R.id.precipitation_point_view;
      // Typed only as View, so any view class under this ID is accepted, while the other lookups
      // cast and throw ClassCastException on a type mismatch.
      View precipitationPointView = ViewBindings.findChildViewById(rootView, R.id.precipitation_point_view);
      if (precipitationPointView == null) {
        break missingId;
      }

      id = R.id.precipitation_scroll;
      TrendHorizontalScrollView precipitationScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.precipitation_scroll);
      if (precipitationScroll == null) {
        break missingId;
      }

      id = R.id.precipitation_title;
      TextView precipitationTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.precipitation_title);
      if (precipitationTitle == null) {
        break missingId;
      }

      id = R.id.precipitation_value_now;
      TextView precipitationValueNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.precipitation_value_now);
      if (precipitationValueNow == null) {
        break missingId;
      }

      id = R.id.sw_rain;
      SwitchCompat swRain = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.sw_rain);
      if (swRain == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, R.id.view_divider_line);
      if (viewDividerLine == null) {
        break missingId;
      }

      return new LayoutPrecipitationChartBinding((RelativeLayout) rootView, itemIcon,
          precipitationCard, precipitationCatalog, precipitationChart, precipitationPointView,
          precipitationScroll, precipitationTitle, precipitationValueNow, swRain, viewDividerLine);
    }
    // Reached only by a break. Example: if item_icon and precipitation_catalog exist but
    // precipitation_chart does not, id still holds R.id.precipitation_chart, and getResourceName
    // turns it into its full package:id/precipitation_chart name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
