/*
 * Binds the view tree of activity_weather_manage_base to typed fields, so screen code reaches its
 * buttons, temperature-unit views, recyclers and empty-state view without calling findViewById
 * itself. inflate builds the tree from the layout resource and passes its root to bind, and bind
 * also works on a tree inflated elsewhere. bind resolves seventeen child ids in a fixed order and
 * throws NullPointerException naming the first absent one. A returned binding therefore has every
 * field set. The root is stored twice, as rootView and as activityRoot.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.empty_city.EmptyCityTipsView;

/**
 * Binding for activity_weather_manage_base.
 */
public final class ActivityWeatherManageBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root view itself here, so this field and getRoot refer to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final FrameLayout adSwitchView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView btnStyle;

  @NonNull
  public final AppCompatTextView buttonTempC;

  @NonNull
  public final AppCompatTextView buttonTempF;

  @NonNull
  public final View dividerSearch;

  @NonNull
  public final AppCompatImageView editBtn;

  @NonNull
  public final AppCompatImageView ivSelectCityFromMap;

  @NonNull
  public final AppCompatImageView ivSelectCityFromMapInSearch;

  @NonNull
  public final AppCompatImageView locateBtn;

  @NonNull
  public final AppCompatImageView locationBtn;

  @NonNull
  public final EmptyCityTipsView locationEmptyView;

  /**
   * locationRecycler and locationSwipeRecycler are two separate lookups, and bind fails if either
   * id is absent.
   */
  @NonNull
  public final RecyclerView locationRecycler;

  @NonNull
  public final RecyclerView locationSwipeRecycler;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final LinearLayout viewTempUnit;

  /**
   * Private, and reached only from bind after all seventeen lookups have succeeded.
   */
  private ActivityWeatherManageBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot,
      @NonNull FrameLayout adSwitchView,
      @NonNull AppCompatImageView backBtn,
      @NonNull AppCompatImageView btnStyle,
      @NonNull AppCompatTextView buttonTempC,
      @NonNull AppCompatTextView buttonTempF,
      @NonNull View dividerSearch,
      @NonNull AppCompatImageView editBtn,
      @NonNull AppCompatImageView ivSelectCityFromMap,
      @NonNull AppCompatImageView ivSelectCityFromMapInSearch,
      @NonNull AppCompatImageView locateBtn,
      @NonNull AppCompatImageView locationBtn,
      @NonNull EmptyCityTipsView locationEmptyView,
      @NonNull RecyclerView locationRecycler,
      @NonNull RecyclerView locationSwipeRecycler,
      @NonNull ConstraintLayout searchView,
      @NonNull AppCompatTextView titleTv,
      @NonNull LinearLayout viewTempUnit) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.adSwitchView = adSwitchView;
    this.backBtn = backBtn;
    this.btnStyle = btnStyle;
    this.buttonTempC = buttonTempC;
    this.buttonTempF = buttonTempF;
    this.dividerSearch = dividerSearch;
    this.editBtn = editBtn;
    this.ivSelectCityFromMap = ivSelectCityFromMap;
    this.ivSelectCityFromMapInSearch = ivSelectCityFromMapInSearch;
    this.locateBtn = locateBtn;
    this.locationBtn = locationBtn;
    this.locationEmptyView = locationEmptyView;
    this.locationRecycler = locationRecycler;
    this.locationSwipeRecycler = locationSwipeRecycler;
    this.searchView = searchView;
    this.titleTv = titleTv;
    this.viewTempUnit = viewTempUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherManageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherManageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; the parent, when given,
    // only supplies layout params until addView attaches the root explicitly.
    View root = inflater.inflate(R.layout.activity_weather_manage_base, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherManageBaseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so once the labeled block is left early it still names the view that
    // was missing.
    int id;
    // Every null result breaks out of this block; falling through to the return means all lookups
    // found their view.
    missingId: {
      // Lookups run in this order and the first null ends the search, so if both back_btn and
      // edit_btn were absent only back_btn would be reported.
      id = R.id.ad_switch_view;
      // Assigning to a typed local casts the found view, so a view with this id but another class
      // fails with ClassCastException instead of the missing-view error.
      FrameLayout adSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (adSwitchView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_style;
      AppCompatImageView btnStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnStyle == null) {
        break missingId;
      }

      id = R.id.button_temp_c;
      AppCompatTextView buttonTempC = ViewBindings.findChildViewById(rootView, id);
      if (buttonTempC == null) {
        break missingId;
      }

      id = R.id.button_temp_f;
      AppCompatTextView buttonTempF = ViewBindings.findChildViewById(rootView, id);
      if (buttonTempF == null) {
        break missingId;
      }

      id = R.id.divider_search;
      View dividerSearch = ViewBindings.findChildViewById(rootView, id);
      if (dividerSearch == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      AppCompatImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.iv_select_city_from_map;
      AppCompatImageView ivSelectCityFromMap = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCityFromMap == null) {
        break missingId;
      }

      id = R.id.iv_select_city_from_map_in_search;
      AppCompatImageView ivSelectCityFromMapInSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCityFromMapInSearch == null) {
        break missingId;
      }

      id = R.id.locate_btn;
      AppCompatImageView locateBtn = ViewBindings.findChildViewById(rootView, id);
      if (locateBtn == null) {
        break missingId;
      }

      id = R.id.location_btn;
      AppCompatImageView locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.location_empty_view;
      // EmptyCityTipsView is a project widget; bind only checks that a view with this id exists
      // and has that class.
      EmptyCityTipsView locationEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (locationEmptyView == null) {
        break missingId;
      }

      id = R.id.location_recycler;
      RecyclerView locationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (locationRecycler == null) {
        break missingId;
      }

      id = R.id.location_swipe_recycler;
      RecyclerView locationSwipeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (locationSwipeRecycler == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_temp_unit;
      LinearLayout viewTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (viewTempUnit == null) {
        break missingId;
      }

      // rootView is cast twice because it fills both the rootView and activityRoot parameters; a
      // root that is not a ConstraintLayout throws ClassCastException here, after every lookup has
      // passed.
      return new ActivityWeatherManageBaseBinding((ConstraintLayout) rootView, (ConstraintLayout)
          rootView, adSwitchView, backBtn, btnStyle, buttonTempC, buttonTempF, dividerSearch, editBtn,
          ivSelectCityFromMap, ivSelectCityFromMapInSearch, locateBtn, locationBtn, locationEmptyView,
          locationRecycler, locationSwipeRecycler, searchView, titleTv, viewTempUnit);
    }
    // getResourceName returns the package:type/entry form, so a missing search_view gives a
    // message ending in id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
