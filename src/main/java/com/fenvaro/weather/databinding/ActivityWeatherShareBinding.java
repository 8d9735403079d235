/*
 * Holds typed references to the views of the activity_weather_share layout, so callers can reach
 * each child without their own lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and hands the root to bind. They can also call bind directly on a
 * NestedScrollView root inflated elsewhere. bind looks up every child by id in a fixed order and
 * builds the instance only if all are present; otherwise it throws a NullPointerException naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * an instance never changes which views it points at.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;

/**
 * Instances come only from bind, because the constructor is private; both inflate methods also end
 * in bind.
 */
public final class ActivityWeatherShareBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final AppCompatImageView ivAqiIcon;

  @NonNull
  public final AppCompatImageView ivCityName;

  @NonNull
  public final AppCompatImageView ivDewPoint;

  @NonNull
  public final AppCompatImageView ivDialogFoot;

  @NonNull
  public final AppCompatImageView ivGooglePlay;

  @NonNull
  public final AppCompatImageView ivRainProb;

  @NonNull
  public final AppCompatImageView ivShareAppIcon;

  @NonNull
  public final AppCompatImageView ivUvIndex;

  /**
   * Despite its prefix, this field is typed as a text view, so bind expects an AppCompatTextView
   * under iv_uv_index_title; a view of another class there fails the assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivUvIndexTitle;

  @NonNull
  public final AppCompatImageView ivWeatherIcon;

  @NonNull
  public final AppCompatImageView ivWind;

  @NonNull
  public final ConstraintLayout layoutTitleView;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on the
   * list, so the caller must do that before any rows appear.
   */
  @NonNull
  public final RecyclerView rvDaily;

  /**
   * Not looked up by id: bind fills it with the root itself, because the lookup helper searches
   * only among the root's descendants and would not return the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAqiDesc;

  @NonNull
  public final AppCompatTextView tvAqiName;

  @NonNull
  public final AppCompatTextView tvAqiText;

  @NonNull
  public final AppCompatTextView tvCityName;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDewPoint;

  @NonNull
  public final AppCompatTextView tvDewPointTitle;

  @NonNull
  public final AppCompatTextView tvMaxTemp;

  @NonNull
  public final AppCompatTextView tvMinTemp;

  @NonNull
  public final AppCompatTextView tvRainProb;

  @NonNull
  public final AppCompatTextView tvRainProbTitle;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTodayDate;

  @NonNull
  public final AppCompatTextView tvUvIndex;

  @NonNull
  public final AppCompatTextView tvWind;

  @NonNull
  public final AppCompatTextView tvWindTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDividerV;

  @NonNull
  public final ConstraintLayout viewMainShareContent;

  @NonNull
  public final FrameLayout viewShareCode;

  @NonNull
  public final RelativeLayout viewShareContent;

  /**
   * Stores each view as given, without checks; bind is its only caller and has already rejected
   * every null.
   */
  private ActivityWeatherShareBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnShare,
      @NonNull AppCompatImageView ivAqiIcon, @NonNull AppCompatImageView ivCityName,
      @NonNull AppCompatImageView ivDewPoint, @NonNull AppCompatImageView ivDialogFoot,
      @NonNull AppCompatImageView ivGooglePlay, @NonNull AppCompatImageView ivRainProb,
      @NonNull AppCompatImageView ivShareAppIcon, @NonNull AppCompatImageView ivUvIndex,
      @NonNull AppCompatTextView ivUvIndexTitle, @NonNull AppCompatImageView ivWeatherIcon,
      @NonNull AppCompatImageView ivWind, @NonNull ConstraintLayout layoutTitleView,
      @NonNull RecyclerView rvDaily, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvAqiDesc, @NonNull AppCompatTextView tvAqiName,
      @NonNull AppCompatTextView tvAqiText, @NonNull AppCompatTextView tvCityName,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvDewPoint,
      @NonNull AppCompatTextView tvDewPointTitle, @NonNull AppCompatTextView tvMaxTemp,
      @NonNull AppCompatTextView tvMinTemp, @NonNull AppCompatTextView tvRainProb,
      @NonNull AppCompatTextView tvRainProbTitle, @NonNull AppCompatTextView tvShareTitle,
      @NonNull AppCompatTextView tvTemp, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTodayDate, @NonNull AppCompatTextView tvUvIndex,
      @NonNull AppCompatTextView tvWind, @NonNull AppCompatTextView tvWindTitle,
      @NonNull ConstraintLayout viewContent, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDividerV, @NonNull ConstraintLayout viewMainShareContent,
      @NonNull FrameLayout viewShareCode, @NonNull RelativeLayout viewShareContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.ivAqiIcon = ivAqiIcon;
    this.ivCityName = ivCityName;
    this.ivDewPoint = ivDewPoint;
    this.ivDialogFoot = ivDialogFoot;
    this.ivGooglePlay = ivGooglePlay;
    this.ivRainProb = ivRainProb;
    this.ivShareAppIcon = ivShareAppIcon;
    this.ivUvIndex = ivUvIndex;
    this.ivUvIndexTitle = ivUvIndexTitle;
    this.ivWeatherIcon = ivWeatherIcon;
    this.ivWind = ivWind;
    this.layoutTitleView = layoutTitleView;
    this.rvDaily = rvDaily;
    this.scrollView = scrollView;
    this.tvAqiDesc = tvAqiDesc;
    this.tvAqiName = tvAqiName;
    this.tvAqiText = tvAqiText;
    this.tvCityName = tvCityName;
    this.tvDesc = tvDesc;
    this.tvDewPoint = tvDewPoint;
    this.tvDewPointTitle = tvDewPointTitle;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvRainProb = tvRainProb;
    this.tvRainProbTitle = tvRainProbTitle;
    this.tvShareTitle = tvShareTitle;
    this.tvTemp = tvTemp;
    this.tvTitle = tvTitle;
    this.tvTodayDate = tvTodayDate;
    this.tvUvIndex = tvUvIndex;
    this.tvWind = tvWind;
    this.tvWindTitle = tvWindTitle;
    this.viewContent = viewContent;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDividerV = viewDividerV;
    this.viewMainShareContent = viewMainShareContent;
    this.viewShareCode = viewShareCode;
    this.viewShareContent = viewShareContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root's layout parameters then have no parent to be resolved against,
   * and nothing is attached anywhere.
   */
  @NonNull
  public static ActivityWeatherShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is used for
   * addView; a null parent with true fails with a NullPointerException after inflation.
   */
  @NonNull
  public static ActivityWeatherShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout parameters are built for it, but attaching is
    // always left to the explicit addView below. That way bind always receives the inflated root
    // itself, not the parent that attaching through the inflater would return.
    View root = inflater.inflate(R.layout.activity_weather_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any child is missing this throws, and by then the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works for a root from inflate or one inflated elsewhere; rootView must be a NestedScrollView
   * that contains every listed id, otherwise the call throws.
   */
  @NonNull
  public static ActivityWeatherShareBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported after the block.
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the error path,
    // with id still holding the id that failed. For example, if btn_back is present but btn_share
    // is absent, id equals R.id.btn_share when the block is left.
    missingId: {
      id = R.id.btn_back;
      // Each lookup assigns id before searching, so the value reported on failure always matches
      // the view that was not found; the order of these steps decides which id is reported when
      // several are absent.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_aqi_icon;
      AppCompatImageView ivAqiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAqiIcon == null) {
        break missingId;
      }

      id = R.id.iv_city_name;
      AppCompatImageView ivCityName = ViewBindings.findChildViewById(rootView, id);
      if (ivCityName == null) {
        break missingId;
      }

      id = R.id.iv_dew_point;
      AppCompatImageView ivDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivDewPoint == null) {
        break missingId;
      }

      id = R.id.iv_dialog_foot;
      AppCompatImageView ivDialogFoot = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFoot == null) {
        break missingId;
      }

      id = R.id.iv_google_play;
      AppCompatImageView ivGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivGooglePlay == null) {
        break missingId;
      }

      id = R.id.iv_rain_prob;
      AppCompatImageView ivRainProb = ViewBindings.findChildViewById(rootView, id);
      if (ivRainProb == null) {
        break missingId;
      }

      id = R.id.iv_share_app_icon;
      AppCompatImageView ivShareAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_uv_index;
      AppCompatImageView ivUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivUvIndex == null) {
        break missingId;
      }

      id = R.id.iv_uv_index_title;
      AppCompatTextView ivUvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivUvIndexTitle == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_wind;
      AppCompatImageView ivWind = ViewBindings.findChildViewById(rootView, id);
      if (ivWind == null) {
        break missingId;
      }

      id = R.id.layout_title_view;
      ConstraintLayout layoutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleView == null) {
        break missingId;
      }

      id = R.id.rv_daily;
      RecyclerView rvDaily = ViewBindings.findChildViewById(rootView, id);
      if (rvDaily == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is a ViewGroup but not a NestedScrollView
      // throws ClassCastException here only if every lookup above succeeded; a missing earlier id
      // is reported first. A root that is not a ViewGroup fails at the first lookup, since the
      // helper then finds nothing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_aqi_desc;
      AppCompatTextView tvAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiDesc == null) {
        break missingId;
      }

      id = R.id.tv_aqi_name;
      AppCompatTextView tvAqiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiName == null) {
        break missingId;
      }

      id = R.id.tv_aqi_text;
      AppCompatTextView tvAqiText = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiText == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      AppCompatTextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_dew_point;
      AppCompatTextView tvDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDewPoint == null) {
        break missingId;
      }

      id = R.id.tv_dew_point_title;
      AppCompatTextView tvDewPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDewPointTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      AppCompatTextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      AppCompatTextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_rain_prob;
      AppCompatTextView tvRainProb = ViewBindings.findChildViewById(rootView, id);
      if (tvRainProb == null) {
        break missingId;
      }

      id = R.id.tv_rain_prob_title;
      AppCompatTextView tvRainProbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRainProbTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      AppCompatTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_date;
      AppCompatTextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tv_uv_index;
      AppCompatTextView tvUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvUvIndex == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      AppCompatTextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_title;
      AppCompatTextView tvWindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWindTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Divider lookups are typed as plain View, so any view class under these ids passes; only an
      // absent id fails.
      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_dividerV;
      View viewDividerV = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerV == null) {
        break missingId;
      }

      id = R.id.view_main_share_content;
      ConstraintLayout viewMainShareContent = ViewBindings.findChildViewById(rootView, id);
      if (viewMainShareContent == null) {
        break missingId;
      }

      id = R.id.view_share_code;
      FrameLayout viewShareCode = ViewBindings.findChildViewById(rootView, id);
      if (viewShareCode == null) {
        break missingId;
      }

      id = R.id.view_share_content;
      RelativeLayout viewShareContent = ViewBindings.findChildViewById(rootView, id);
      if (viewShareContent == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is passed both as the private
      // root and, through scrollView, as a public field.
      return new ActivityWeatherShareBinding((NestedScrollView) rootView, btnBack, btnShare,
          ivAqiIcon, ivCityName, ivDewPoint, ivDialogFoot, ivGooglePlay, ivRainProb, ivShareAppIcon,
          ivUvIndex, ivUvIndexTitle, ivWeatherIcon, ivWind, layoutTitleView, rvDaily, scrollView,
          tvAqiDesc, tvAqiName, tvAqiText, tvCityName, tvDesc, tvDewPoint, tvDewPointTitle,
          tvMaxTemp, tvMinTemp, tvRainProb, tvRainProbTitle, tvShareTitle, tvTemp, tvTitle,
          tvTodayDate, tvUvIndex, tvWind, tvWindTitle, viewContent, viewDivider1, viewDivider2,
          viewDividerV, viewMainShareContent, viewShareCode, viewShareContent);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is not created and nothing is returned; callers see a NullPointerException even
    // though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
