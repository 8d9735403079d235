/*
 * Holds typed references to the six required children of activity_mars_now plus its
 * ConstraintLayout root. Callers inflate through either inflate overload or call bind on an
 * existing tree. bind resolves each child by ID in a fixed order and builds the binding only when
 * all six are present; otherwise it throws with the missing view's resource name. No nested
 * bindings are involved.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_mars_now.
 */
public final class ActivityMarsNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageView btnDaily;

  /**
   * A child ConstraintLayout found by ID; it is not the root view.
   */
  @NonNull
  public final ConstraintLayout layoutViewTitle;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final AppCompatImageView marsBackground;

  /**
   * Looked up as a RecyclerView. bind sets no adapter or layout manager, so that stays with the
   * caller.
   */
  @NonNull
  public final RecyclerView rvMarsDaily;

  private ActivityMarsNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack,
      @NonNull AppCompatImageView btnDaily,
      @NonNull ConstraintLayout layoutViewTitle,
      @NonNull ProgressBar loadingPb,
      @NonNull AppCompatImageView marsBackground,
      @NonNull RecyclerView rvMarsDaily) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDaily = btnDaily;
    this.layoutViewTitle = layoutViewTitle;
    this.loadingPb = loadingPb;
    this.marsBackground = marsBackground;
    this.rvMarsDaily = rvMarsDaily;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarsNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarsNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params. Attaching
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mars_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarsNowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit. id tracks the current lookup, so
    // with btn_back and btn_daily found but layout_view_title missing, the error names
    // layout_view_title.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_daily;
      AppCompatImageView btnDaily = ViewBindings.findChildViewById(rootView, id);
      if (btnDaily == null) {
        break missingId;
      }

      id = R.id.layout_view_title;
      ConstraintLayout layoutViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewTitle == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.mars_background;
      AppCompatImageView marsBackground = ViewBindings.findChildViewById(rootView, id);
      if (marsBackground == null) {
        break missingId;
      }

      id = R.id.rv_mars_daily;
      RecyclerView rvMarsDaily = ViewBindings.findChildViewById(rootView, id);
      if (rvMarsDaily == null) {
        break missingId;
      }

      // All six references are non-null here. The root cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityMarsNowBinding((ConstraintLayout) rootView, btnBack, btnDaily,
          layoutViewTitle, loadingPb, marsBackground, rvMarsDaily);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
