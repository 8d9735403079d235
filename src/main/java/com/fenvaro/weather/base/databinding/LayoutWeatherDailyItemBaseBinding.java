/*
 * Binds one row of the daily forecast list, with a ConstraintLayout root. The row holds the date
 * and weekday texts, day and night Lottie icons, and a DailyCurveView. For both day and night it
 * also holds a precipitation probability text with its ConstraintLayout container. bind resolves
 * nine children in a fixed order and throws on the first missing one. itemView is not looked up
 * but set to the root itself.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.curve.DailyCurveView;

/**
 * Binding for layout_weather_daily_item_base.
 */
public final class LayoutWeatherDailyItemBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DailyCurveView dailyItemCurveTemp;

  /**
   * Same object as rootView, so it is a public handle on the row's root view.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final LottieAnimationView ivDay;

  @NonNull
  public final LottieAnimationView ivNight;

  @NonNull
  public final AppCompatTextView precipitationDayProbTv;

  /**
   * Container for the day probability. Both it and precipitationDayProbTv are bound, and the night
   * pair mirrors them with its own two fields.
   */
  @NonNull
  public final ConstraintLayout precipitationDayProbView;

  @NonNull
  public final AppCompatTextView precipitationNightProbTv;

  @NonNull
  public final ConstraintLayout precipitationNightProbView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvWeekDay;

  private LayoutWeatherDailyItemBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull DailyCurveView dailyItemCurveTemp,
      @NonNull ConstraintLayout itemView,
      @NonNull LottieAnimationView ivDay,
      @NonNull LottieAnimationView ivNight,
      @NonNull AppCompatTextView precipitationDayProbTv,
      @NonNull ConstraintLayout precipitationDayProbView,
      @NonNull AppCompatTextView precipitationNightProbTv,
      @NonNull ConstraintLayout precipitationNightProbView,
      @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvWeekDay) {
    this.rootView = rootView;
    this.dailyItemCurveTemp = dailyItemCurveTemp;
    this.itemView = itemView;
    this.ivDay = ivDay;
    this.ivNight = ivNight;
    this.precipitationDayProbTv = precipitationDayProbTv;
    this.precipitationDayProbView = precipitationDayProbView;
    this.precipitationNightProbTv = precipitationNightProbTv;
    this.precipitationNightProbView = precipitationNightProbView;
    this.tvDate = tvDate;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With attachToParent
    // true the view is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_weather_daily_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherDailyItemBaseBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups follow in the order of the fields. id is reassigned before each one, so if
    // precipitation_day_prob_view and tv_date are both missing, the message names
    // precipitation_day_prob_view.
    missingId: {
      id = R.id.daily_item_curve_temp;
      DailyCurveView dailyItemCurveTemp = ViewBindings.findChildViewById(rootView, id);
      if (dailyItemCurveTemp == null) {
        break missingId;
      }

      id = R.id.iv_day;
      LottieAnimationView ivDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_night;
      LottieAnimationView ivNight = ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.precipitation_day_prob_tv;
      AppCompatTextView precipitationDayProbTv = ViewBindings.findChildViewById(rootView, id);
      if (precipitationDayProbTv == null) {
        break missingId;
      }

      id = R.id.precipitation_day_prob_view;
      // ConstraintLayout is inferred from the assignment. If this id resolves to a view of another
      // class, the cast fails with ClassCastException rather than breaking to the missing-id
      // message.
      ConstraintLayout precipitationDayProbView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationDayProbView == null) {
        break missingId;
      }

      id = R.id.precipitation_night_prob_tv;
      AppCompatTextView precipitationNightProbTv = ViewBindings.findChildViewById(rootView, id);
      if (precipitationNightProbTv == null) {
        break missingId;
      }

      id = R.id.precipitation_night_prob_view;
      ConstraintLayout precipitationNightProbView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationNightProbView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      AppCompatTextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      // rootView is cast and passed twice, once as the root and once as itemView. The argument
      // order must keep dailyItemCurveTemp before the second cast to match the constructor.
      return new LayoutWeatherDailyItemBaseBinding((ConstraintLayout) rootView,
          dailyItemCurveTemp, (ConstraintLayout) rootView, ivDay, ivNight, precipitationDayProbTv,
          precipitationDayProbView, precipitationNightProbTv, precipitationNightProbView, tvDate,
          tvWeekDay);
    }
    // Reached only by a break out of the block. The resource name of the failed id makes the
    // NullPointerException message readable, for example naming tv_week_day when that is the only
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
