/*
 * Binds the views of the activity_cities_search_base layout to typed fields, among them a
 * RecyclerView, a JpCityListSelectView and a FrameLayout named layoutBanner. Both inflate
 * overloads end in bind, which checks ten child ids in order. It stops at the first one absent and
 * reports its resource name in a NullPointerException. activityRoot is not searched for; it is the
 * same object as the root that getRoot() returns.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

/**
 * Binding for activity_cities_search_base.
 */
public final class ActivityCitiesSearchBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root twice. Code may use either
   * activityRoot or getRoot() for the whole screen.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final AppCompatTextView jpCitiesButton;

  @NonNull
  public final JpCityListSelectView jpCitySelectView;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final View viewSearchResultEmpty;

  @NonNull
  public final AppCompatEditText viewSearchTv;

  /**
   * The constructor is private, so bind is the only way to build one. bind reaches it only after
   * every lookup returned a view, which keeps each public field non-null.
   */
  private ActivityCitiesSearchBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot,
      @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnClear,
      @NonNull AppCompatImageView btnSearch,
      @NonNull AppCompatTextView jpCitiesButton,
      @NonNull JpCityListSelectView jpCitySelectView,
      @NonNull FrameLayout layoutBanner,
      @NonNull RecyclerView searchRecycler,
      @NonNull ConstraintLayout searchView,
      @NonNull View viewSearchResultEmpty,
      @NonNull AppCompatEditText viewSearchTv) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.jpCitiesButton = jpCitiesButton;
    this.jpCitySelectView = jpCitySelectView;
    this.layoutBanner = layoutBanner;
    this.searchRecycler = searchRecycler;
    this.searchView = searchView;
    this.viewSearchResultEmpty = viewSearchResultEmpty;
    this.viewSearchTv = viewSearchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitiesSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitiesSearchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is done separately by addView, so the
    // returned root is always the inflated layout. attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_cities_search_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitiesSearchBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and the labelled block is left on the first null, so
    // after the block id still holds the failing view's id. Example: with btn_back and btn_clear
    // present but btn_search missing, the message names btn_search and the seven later views are
    // not searched.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.jp_cities_button;
      AppCompatTextView jpCitiesButton = ViewBindings.findChildViewById(rootView, id);
      if (jpCitiesButton == null) {
        break missingId;
      }

      id = R.id.jp_city_select_view;
      JpCityListSelectView jpCitySelectView = ViewBindings.findChildViewById(rootView, id);
      if (jpCitySelectView == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_search_result_empty;
      View viewSearchResultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchResultEmpty == null) {
        break missingId;
      }

      id = R.id.view_search_tv;
      AppCompatEditText viewSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTv == null) {
        break missingId;
      }

      // Both casts need the layout's root to be a ConstraintLayout, or this line throws
      // ClassCastException; the same reference fills rootView and activityRoot.
      return new ActivityCitiesSearchBaseBinding((ConstraintLayout) rootView, (ConstraintLayout)
          rootView, btnBack, btnClear, btnSearch, jpCitiesButton, jpCitySelectView, layoutBanner,
          searchRecycler, searchView, viewSearchResultEmpty, viewSearchTv);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:id/entry name so the message is readable. The local variable shares the label's
    // name, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
