/*
 * Holds typed references to the four child views of the base_view_go_weather_map_type_item layout
 * and to its ConstraintLayout root. Either inflate overload inflates the layout and passes the
 * root to bind, which looks up each child by id and throws a NullPointerException naming the first
 * id that is absent.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;

import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

/**
 * Instances come only from bind; the constructor is private and stores the views without checks.
 */
public final class BaseViewGoWeatherMapTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id passes the lookup in bind.
   */
  @NonNull
  public final View baseRadarMapTypeIvBg;

  @NonNull
  public final AppCompatImageView baseRadarMapTypeIvIcon;

  @NonNull
  public final AppCompatImageView baseRadarMapTypeIvPremium;

  /**
   * Its class comes from a library package outside this module; a view of another class under
   * base_radar_map_type_tv_type fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final _MarqueeTextView baseRadarMapTypeTvType;

  private BaseViewGoWeatherMapTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseRadarMapTypeIvBg, @NonNull AppCompatImageView baseRadarMapTypeIvIcon,
      @NonNull AppCompatImageView baseRadarMapTypeIvPremium,
      @NonNull _MarqueeTextView baseRadarMapTypeTvType) {
    this.rootView = rootView;
    this.baseRadarMapTypeIvBg = baseRadarMapTypeIvBg;
    this.baseRadarMapTypeIvIcon = baseRadarMapTypeIvIcon;
    this.baseRadarMapTypeIvPremium = baseRadarMapTypeIvPremium;
    this.baseRadarMapTypeTvType = baseRadarMapTypeTvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewGoWeatherMapTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewGoWeatherMapTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind receives the item root itself; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.base_view_go_weather_map_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewGoWeatherMapTypeItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported after the block.
    int id;
    // A failed lookup leaves the block with id still set to the missing view's id, which skips
    // construction.
    missingId: {
      id = R.id.base_radar_map_type_iv_bg;
      View baseRadarMapTypeIvBg = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTypeIvBg == null) {
        break missingId;
      }

      id = R.id.base_radar_map_type_iv_icon;
      AppCompatImageView baseRadarMapTypeIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTypeIvIcon == null) {
        break missingId;
      }

      id = R.id.base_radar_map_type_iv_premium;
      AppCompatImageView baseRadarMapTypeIvPremium = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTypeIvPremium == null) {
        break missingId;
      }

      id = R.id.base_radar_map_type_tv_type;
      _MarqueeTextView baseRadarMapTypeTvType = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTypeTvType == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all four children have been found.
      return new BaseViewGoWeatherMapTypeItemBinding((ConstraintLayout) rootView,
          baseRadarMapTypeIvBg, baseRadarMapTypeIvIcon, baseRadarMapTypeIvPremium,
          baseRadarMapTypeTvType);
    }
    // Reports the missing view by its resource name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
