/*
 * Holds typed references to the views of the visibility chart card: an icon, divider, catalog,
 * trend line chart, point view, horizontal scroll view and title inside a RelativeLayout root.
 * Both inflate overloads end in bind, which resolves each child by ID in field order, and the
 * private constructor stores them. The root is also exposed as visibilityCard, and the first child
 * not found stops binding with a NullPointerException naming it. Unlike the precipitation and UV
 * index bindings, it has no current-value text.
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

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

public final class LayoutVisibilityChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemIcon;

  /**
   * Declared before visibilityCard and looked up second, right after item_icon.
   */
  @NonNull
  public final View viewDividerLine;

  /**
   * Same view as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout visibilityCard;

  @NonNull
  public final CatalogView visibilityCatalog;

  @NonNull
  public final TrendLineChartView visibilityChart;

  @NonNull
  public final View visibilityPointView;

  @NonNull
  public final TrendHorizontalScrollView visibilityScroll;

  @NonNull
  public final TextView visibilityTitle;

  private LayoutVisibilityChartBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull View viewDividerLine,
      @NonNull RelativeLayout visibilityCard, @NonNull CatalogView visibilityCatalog,
      @NonNull TrendLineChartView visibilityChart, @NonNull View visibilityPointView,
      @NonNull TrendHorizontalScrollView visibilityScroll, @NonNull TextView visibilityTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.viewDividerLine = viewDividerLine;
    this.visibilityCard = visibilityCard;
    this.visibilityCatalog = visibilityCatalog;
    this.visibilityChart = visibilityChart;
    this.visibilityPointView = visibilityPointView;
    this.visibilityScroll = visibilityScroll;
    this.visibilityTitle = visibilityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisibilityChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisibilityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_visibility_chart, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisibilityChartBinding bind(@NonNull View rootView) {
    // Records the ID being tried; the card cast does not change it.
    int id;
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, R.id.view_divider_line);
      if (viewDividerLine == null) {
        break missingId;
      }

      // Runs after two lookups succeeded; throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout visibilityCard = (RelativeLayout) rootView;

      id = R.id.visibility_catalog;
      CatalogView visibilityCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, R.id.visibility_catalog);
      if (visibilityCatalog == null) {
        break missingId;
      }

      id = R.id.visibility_chart;
      TrendLineChartView visibilityChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, R.id.visibility_chart);
      if (visibilityChart == null) {
        break missingId;
      }

      id = R.id.visibility_point_view;
      // Plain View type, so any class under this ID is accepted.
      View visibilityPointView = ViewBindings.findChildViewById(rootView, R.id.visibility_point_view);
      if (visibilityPointView == null) {
        break missingId;
      }

      id = R.id.visibility_scroll;
      TrendHorizontalScrollView visibilityScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.visibility_scroll);
      if (visibilityScroll == null) {
        break missingId;
      }

      id = R.id.visibility_title;
      TextView visibilityTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.visibility_title);
      if (visibilityTitle == null) {
        break missingId;
      }

      return new LayoutVisibilityChartBinding((RelativeLayout) rootView, itemIcon, viewDividerLine,
          visibilityCard, visibilityCatalog, visibilityChart, visibilityPointView, visibilityScroll,
          visibilityTitle);
    }
    // Example: if visibility_scroll is absent, id was last set to R.id.visibility_scroll, so the
    // message names that resource and visibility_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
