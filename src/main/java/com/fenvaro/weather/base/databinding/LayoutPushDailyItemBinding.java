/*
 * Binds one row of the daily push layout: a ConstraintLayout with a date text, a MarqueeText
 * description, a weather icon and a temperature text. Both inflate overloads funnel into bind,
 * which resolves the four children by ID in field order and hands them to the private constructor.
 * The first missing child stops binding with a NullPointerException that names its resource.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class LayoutPushDailyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemDateTv;

  @NonNull
  public final MarqueeText itemWeatherDescTv;

  @NonNull
  public final AppCompatImageView itemWeatherIcon;

  @NonNull
  public final AppCompatTextView itemWeatherTempTv;

  /**
   * Private: instances come only from bind, after each reference has been found.
   */
  private LayoutPushDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemDateTv, @NonNull MarqueeText itemWeatherDescTv,
      @NonNull AppCompatImageView itemWeatherIcon, @NonNull AppCompatTextView itemWeatherTempTv) {
    this.rootView = rootView;
    this.itemDateTv = itemDateTv;
    this.itemWeatherDescTv = itemWeatherDescTv;
    this.itemWeatherIcon = itemWeatherIcon;
    this.itemWeatherTempTv = itemWeatherTempTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done explicitly below so that bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_push_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushDailyItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after the labeled block names the missing
    // one.
    int id;
    missingId: {
      id = R.id.item_date_tv;
      AppCompatTextView itemDateTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.item_date_tv);
      if (itemDateTv == null) {
        break missingId;
      }

      id = R.id.item_weather_desc_tv;
      // Cast to the app's MarqueeText; a view of another class under this ID throws
      // ClassCastException instead of the missing-view exception.
      MarqueeText itemWeatherDescTv = (MarqueeText) ViewBindings.findChildViewById(rootView, R.id.item_weather_desc_tv);
      if (itemWeatherDescTv == null) {
        break missingId;
      }

      id = R.id.item_weather_icon;
      AppCompatImageView itemWeatherIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_weather_icon);
      if (itemWeatherIcon == null) {
        break missingId;
      }

      id = R.id.item_weather_temp_tv;
      AppCompatTextView itemWeatherTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.item_weather_temp_tv);
      if (itemWeatherTempTv == null) {
        break missingId;
      }

      return new LayoutPushDailyItemBinding((ConstraintLayout) rootView, itemDateTv,
          itemWeatherDescTv, itemWeatherIcon, itemWeatherTempTv);
    }
    // Example: if item_date_tv is found but item_weather_desc_tv is not, id equals
    // R.id.item_weather_desc_tv here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
