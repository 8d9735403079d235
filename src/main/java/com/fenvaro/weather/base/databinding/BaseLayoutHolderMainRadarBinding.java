/*
 * Binds the nine views of base_layout_holder_main_radar: a title area, a scroll view, a card
 * holding the map, a progress bar, an error icon with a failure text, two image buttons and the
 * web view's container. bind resolves every id before the constructor runs, so a built instance
 * has every field set. The first missing id aborts with a NullPointerException naming that id.
 * Inflating through either overload ends in the same bind call, and getRoot returns the
 * ConstraintLayout root.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for base_layout_holder_main_radar.
 */
public final class BaseLayoutHolderMainRadarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnFullMap;

  @NonNull
  public final AppCompatImageView btnLocationMy;

  @NonNull
  public final AppCompatImageView ivLoadedError;

  /**
   * layoutTitleView is a plain ConstraintLayout found by id, not a nested binding, so its children
   * are not exposed here.
   */
  @NonNull
  public final ConstraintLayout layoutTitleView;

  @NonNull
  public final CardView radarMapHolder;

  @NonNull
  public final ProgressBar radarPb;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvLoadFailed;

  /**
   * Typed as FrameLayout here, whereas the go-radar binding types its web_view_parent as
   * LinearLayout. Each binding casts to the class declared in its own layout.
   */
  @NonNull
  public final FrameLayout webViewParent;

  private BaseLayoutHolderMainRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnFullMap,
      @NonNull AppCompatImageView btnLocationMy,
      @NonNull AppCompatImageView ivLoadedError,
      @NonNull ConstraintLayout layoutTitleView,
      @NonNull CardView radarMapHolder,
      @NonNull ProgressBar radarPb,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvLoadFailed,
      @NonNull FrameLayout webViewParent) {
    this.rootView = rootView;
    this.btnFullMap = btnFullMap;
    this.btnLocationMy = btnLocationMy;
    this.ivLoadedError = ivLoadedError;
    this.layoutTitleView = layoutTitleView;
    this.radarMapHolder = radarMapHolder;
    this.radarPb = radarPb;
    this.scrollView = scrollView;
    this.tvLoadFailed = tvLoadFailed;
    this.webViewParent = webViewParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHolderMainRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHolderMainRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but attach is false. The root is added by hand below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.base_layout_holder_main_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHolderMainRadarBinding bind(@NonNull View rootView) {
    // Holds the id of the step in progress. After any break it points at the view that could not
    // be found.
    int id;
    missingId: {
      // The lookups run in this fixed order. For example, if both radar_pb and web_view_parent
      // were absent, only radar_pb would be reported.
      id = R.id.btn_full_map;
      AppCompatImageView btnFullMap = ViewBindings.findChildViewById(rootView, id);
      if (btnFullMap == null) {
        break missingId;
      }

      id = R.id.btn_location_my;
      AppCompatImageView btnLocationMy = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationMy == null) {
        break missingId;
      }

      id = R.id.iv_loaded_error;
      AppCompatImageView ivLoadedError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadedError == null) {
        break missingId;
      }

      id = R.id.layout_title_view;
      ConstraintLayout layoutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleView == null) {
        break missingId;
      }

      id = R.id.radar_map_holder;
      CardView radarMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (radarMapHolder == null) {
        break missingId;
      }

      id = R.id.radar_pb;
      ProgressBar radarPb = ViewBindings.findChildViewById(rootView, id);
      if (radarPb == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      id = R.id.web_view_parent;
      // The result is cast to FrameLayout on assignment, so a view of another class under this id
      // throws ClassCastException rather than taking the missing-view path.
      FrameLayout webViewParent = ViewBindings.findChildViewById(rootView, id);
      if (webViewParent == null) {
        break missingId;
      }

      // Every argument here has already been null-checked. The only remaining failure is the
      // ConstraintLayout cast of rootView.
      return new BaseLayoutHolderMainRadarBinding((ConstraintLayout) rootView, btnFullMap,
          btnLocationMy, ivLoadedError, layoutTitleView, radarMapHolder, radarPb, scrollView,
          tvLoadFailed, webViewParent);
    }
    // getResourceName converts the stored integer id into its qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
