/*
 * Holds typed references to the views of one daily forecast row: a LinearLayout root with an
 * animation view, a LinearLayout named layoutDateWeek and five text views. Callers either inflate
 * the row layout, which hands the new view to bind, or pass an existing view straight to bind.
 * bind looks up each child by id in a fixed order and either builds the binding or throws, so an
 * instance that exists has every field set.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;

public final class LayoutMainHolderDailyListItemBinding implements ViewBinding {
  /**
   * The row's top-level view, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * top element must be one or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivTemp;

  @NonNull
  public final LinearLayout layoutDateWeek;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvRainPrecipitation;

  @NonNull
  public final AppCompatTextView tvTemperature;

  @NonNull
  public final AppCompatTextView tvWeek;

  private LayoutMainHolderDailyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivTemp, @NonNull LinearLayout layoutDateWeek,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvRainPrecipitation, @NonNull AppCompatTextView tvTemperature,
      @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.ivTemp = ivTemp;
    this.layoutDateWeek = layoutDateWeek;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvRainPrecipitation = tvRainPrecipitation;
    this.tvTemperature = tvTemperature;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderDailyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, so its layout_width and
    // layout_height are not applied; inside a RecyclerView or other container, use the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderDailyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's size
    // attributes; attaching is done by hand below, because inflating with attach set would return
    // the parent instead of the row.
    View root = inflater.inflate(R.layout.layout_main_holder_daily_list_item, parent, false);
    // Requesting attachment needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderDailyListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found: if tv_desc is absent, iv_temp, layout_date_week and tv_date are found, id holds
    // R.id.tv_desc, and the exception below names it.
    missingId: {
      id = R.id.iv_temp;
      LottieAnimationView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.layout_date_week;
      LinearLayout layoutDateWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateWeek == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_rainPrecipitation;
      AppCompatTextView tvRainPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (tvRainPrecipitation == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      AppCompatTextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_week;
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new LayoutMainHolderDailyListItemBinding((LinearLayout) rootView, ivTemp,
          layoutDateWeek, tvDate, tvDesc, tvRainPrecipitation, tvTemperature, tvWeek);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
