/*
 * Binds the radar settings dialog layout: one text title and nine tab layouts for height, layer,
 * pressure, rain, snow, temperature, time, visibility and wind. inflate creates the tree detached
 * and hands it to bind, which resolves each child by id in alphabetical order of id. bind stops at
 * the first absent child and throws with that id's name, or else builds the holder with all ten
 * views.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.view.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for dialog_radar_setting.
 */
public final class DialogRadarSettingBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; the field views are found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout heightTabLayout;

  @NonNull
  public final TabLayout layerTabLayout;

  @NonNull
  public final AppCompatTextView layerTitle;

  @NonNull
  public final TabLayout pressureTabLayout;

  @NonNull
  public final TabLayout rainTabLayout;

  @NonNull
  public final TabLayout snowTabLayout;

  @NonNull
  public final TabLayout tempTabLayout;

  @NonNull
  public final TabLayout timeTabLayout;

  @NonNull
  public final TabLayout visibilityTabLayout;

  @NonNull
  public final TabLayout windTabLayout;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogRadarSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout heightTabLayout,
      @NonNull TabLayout layerTabLayout,
      @NonNull AppCompatTextView layerTitle,
      @NonNull TabLayout pressureTabLayout,
      @NonNull TabLayout rainTabLayout,
      @NonNull TabLayout snowTabLayout,
      @NonNull TabLayout tempTabLayout,
      @NonNull TabLayout timeTabLayout,
      @NonNull TabLayout visibilityTabLayout,
      @NonNull TabLayout windTabLayout) {
    this.rootView = rootView;
    this.heightTabLayout = heightTabLayout;
    this.layerTabLayout = layerTabLayout;
    this.layerTitle = layerTitle;
    this.pressureTabLayout = pressureTabLayout;
    this.rainTabLayout = rainTabLayout;
    this.snowTabLayout = snowTabLayout;
    this.tempTabLayout = tempTabLayout;
    this.timeTabLayout = timeTabLayout;
    this.visibilityTabLayout = visibilityTabLayout;
    this.windTabLayout = windTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is the layout root that bind expects;
    // adding it to the parent is done separately.
    View root = inflater.inflate(R.layout.dialog_radar_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadarSettingBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one id variable; whichever lookup returns null breaks out with its own id
    // still set.
    missingId: {
      id = R.id.height_tab_layout;
      TabLayout heightTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightTabLayout == null) {
        break missingId;
      }

      id = R.id.layer_tab_layout;
      TabLayout layerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (layerTabLayout == null) {
        break missingId;
      }

      // The only child that is not a tab layout; its lookup keeps its place in the id order like
      // the rest.
      id = R.id.layer_title;
      AppCompatTextView layerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layerTitle == null) {
        break missingId;
      }

      id = R.id.pressure_tab_layout;
      TabLayout pressureTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (pressureTabLayout == null) {
        break missingId;
      }

      id = R.id.rain_tab_layout;
      TabLayout rainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rainTabLayout == null) {
        break missingId;
      }

      id = R.id.snow_tab_layout;
      TabLayout snowTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (snowTabLayout == null) {
        break missingId;
      }

      id = R.id.temp_tab_layout;
      TabLayout tempTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempTabLayout == null) {
        break missingId;
      }

      id = R.id.time_tab_layout;
      TabLayout timeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeTabLayout == null) {
        break missingId;
      }

      id = R.id.visibility_tab_layout;
      TabLayout visibilityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTabLayout == null) {
        break missingId;
      }

      id = R.id.wind_tab_layout;
      TabLayout windTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (windTabLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast to ConstraintLayout.
      return new DialogRadarSettingBinding((ConstraintLayout) rootView, heightTabLayout,
          layerTabLayout, layerTitle, pressureTabLayout, rainTabLayout, snowTabLayout, tempTabLayout,
          timeTabLayout, visibilityTabLayout, windTabLayout);
    }
    // getResourceName gives the full resource name, e.g. a missing wind tab reports a name ending
    // in id/wind_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
