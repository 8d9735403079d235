/*
 * Binds the weather index page: a pull-to-refresh container with a classic header, the main
 * RecyclerView, and a frame holding a text about changing the data source. inflate inflates
 * R.layout.layout_weather_index_page and passes the root to bind. bind finds five child views by
 * id in a fixed order and throws a NullPointerException naming the first one missing. Unlike the
 * item bindings, no public field aliases the root; only getRoot exposes the FrameLayout.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class LayoutWeatherIndexPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout datasourceWantChangeLayout;

  @NonNull
  public final AppCompatTextView datasourceWantChangeTxt;

  /**
   * The refresh header and the refresh layout are found separately by id; the binding keeps no
   * record of how they are nested.
   */
  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final RecyclerView weatherMainRecycler;

  @NonNull
  public final SmartRefreshLayout weatherMainRefresh;

  /**
   * Private, so every instance is built by bind with all five views present.
   */
  private LayoutWeatherIndexPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout datasourceWantChangeLayout,
      @NonNull AppCompatTextView datasourceWantChangeTxt, @NonNull ClassicsHeader refreshHeader,
      @NonNull RecyclerView weatherMainRecycler,
      @NonNull SmartRefreshLayout weatherMainRefresh) {
    this.rootView = rootView;
    this.datasourceWantChangeLayout = datasourceWantChangeLayout;
    this.datasourceWantChangeTxt = datasourceWantChangeTxt;
    this.refreshHeader = refreshHeader;
    this.weatherMainRecycler = weatherMainRecycler;
    this.weatherMainRefresh = weatherMainRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherIndexPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams, and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherIndexPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive LayoutParams; the addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_weather_index_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherIndexPageBinding bind(@NonNull View rootView) {
    // Each lookup first records its id here, so a break leaves id naming the view that was not
    // found, for example R.id.refresh_header if the header is absent.
    int id;
    missingId: {
      id = R.id.datasource_want_change_layout;
      FrameLayout datasourceWantChangeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.datasource_want_change_layout);
      if (datasourceWantChangeLayout == null) {
        break missingId;
      }

      id = R.id.datasource_want_change_txt;
      AppCompatTextView datasourceWantChangeTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.datasource_want_change_txt);
      if (datasourceWantChangeTxt == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = (ClassicsHeader) ViewBindings.findChildViewById(rootView, R.id.refresh_header);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.weather_main_recycler;
      RecyclerView weatherMainRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.weather_main_recycler);
      if (weatherMainRecycler == null) {
        break missingId;
      }

      id = R.id.weather_main_refresh;
      // A view found under this id that is not a SmartRefreshLayout fails the cast with a
      // ClassCastException, not the missing-view error.
      SmartRefreshLayout weatherMainRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.weather_main_refresh);
      if (weatherMainRefresh == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all five lookups succeed, so a root of
      // another type throws a ClassCastException at this point.
      return new LayoutWeatherIndexPageBinding((FrameLayout) rootView, datasourceWantChangeLayout,
          datasourceWantChangeTxt, refreshHeader, weatherMainRecycler, weatherMainRefresh);
    }
    // Only a break reaches this; the message carries the resource name, in the form
    // package:id/entry, of the first missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
