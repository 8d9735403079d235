/*
 * Binds the daily section of the air quality page: three text views named as buttons, a title, a
 * RecyclerView and a ContentLoadingProgressBar. bind checks the six ids in field order and throws
 * a NullPointerException naming the first missing one, so a returned instance always has all six
 * views. The class is reached either through its own inflate overloads or through the page
 * binding's bind, which passes the section root it found.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.R;

/**
 * The root here is a ConstraintLayout, so bind casts rootView to it and throws ClassCastException
 * for any other root type.
 */
public final class BaseViewAirQualityPageDailyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The O3, Pm10 and Pm25 buttons are plain AppCompatTextView fields; no click handling is set in
   * this class.
   */
  public final AppCompatTextView baseAirQualityDailyBtnO3;

  public final AppCompatTextView baseAirQualityDailyBtnPm10;

  public final AppCompatTextView baseAirQualityDailyBtnPm25;

  /**
   * Exposed without an adapter or layout manager; bind only finds the view, so setting those is
   * left to the caller.
   */
  public final RecyclerView baseAirQualityDailyRecyclerView;

  public final AppCompatTextView baseAirQualityDailyTvTitle;

  /**
   * ContentLoadingProgressBar delays its show and hide calls to avoid brief flashes, so callers
   * use its show and hide methods rather than setting visibility directly.
   */
  public final ContentLoadingProgressBar baseAirQualityProgressBar;

  private BaseViewAirQualityPageDailyBinding(ConstraintLayout rootView,
      AppCompatTextView baseAirQualityDailyBtnO3,
      AppCompatTextView baseAirQualityDailyBtnPm10,
      AppCompatTextView baseAirQualityDailyBtnPm25,
      RecyclerView baseAirQualityDailyRecyclerView,
      AppCompatTextView baseAirQualityDailyTvTitle,
      ContentLoadingProgressBar baseAirQualityProgressBar) {
    this.rootView = rootView;
    this.baseAirQualityDailyBtnO3 = baseAirQualityDailyBtnO3;
    this.baseAirQualityDailyBtnPm10 = baseAirQualityDailyBtnPm10;
    this.baseAirQualityDailyBtnPm25 = baseAirQualityDailyBtnPm25;
    this.baseAirQualityDailyRecyclerView = baseAirQualityDailyRecyclerView;
    this.baseAirQualityDailyTvTitle = baseAirQualityDailyTvTitle;
    this.baseAirQualityProgressBar = baseAirQualityProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseViewAirQualityPageDailyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseViewAirQualityPageDailyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_air_quality_page_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root rather than parent, because the inflate call above never
    // attaches.
    return bind(root);
  }

  public static BaseViewAirQualityPageDailyBinding bind(View rootView) {
    int id;
    // Each id is set before its lookup, so the error path below reports the exact missing view.
    // For example, a missing recyclerView leaves id at R.id.base_air_quality_daily_recyclerView
    // after the three button lookups succeed.
    missingId: {
      id = R.id.base_air_quality_daily_btn_O3;
      AppCompatTextView baseAirQualityDailyBtnO3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyBtnO3 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_daily_btn_Pm10;
      AppCompatTextView baseAirQualityDailyBtnPm10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyBtnPm10 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_daily_btn_Pm25;
      AppCompatTextView baseAirQualityDailyBtnPm25 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyBtnPm25 == null) {
        break missingId;
      }

      id = R.id.base_air_quality_daily_recyclerView;
      RecyclerView baseAirQualityDailyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyRecyclerView == null) {
        break missingId;
      }

      id = R.id.base_air_quality_daily_tv_title;
      AppCompatTextView baseAirQualityDailyTvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityDailyTvTitle == null) {
        break missingId;
      }

      id = R.id.base_air_quality_progressBar;
      ContentLoadingProgressBar baseAirQualityProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (baseAirQualityProgressBar == null) {
        break missingId;
      }

      return new BaseViewAirQualityPageDailyBinding((ConstraintLayout) rootView,
          baseAirQualityDailyBtnO3, baseAirQualityDailyBtnPm10, baseAirQualityDailyBtnPm25,
          baseAirQualityDailyRecyclerView, baseAirQualityDailyTvTitle, baseAirQualityProgressBar);
    }
    // Runs only after a break; getResourceName turns the stored id into its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
