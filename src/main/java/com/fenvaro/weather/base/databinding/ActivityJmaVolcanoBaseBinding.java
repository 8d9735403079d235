/*
 * Binds the views of activity_jma_volcano_base to typed fields. inflate creates the tree and
 * delegates to bind. bind looks up title_view and wraps it in a LayoutPagerTitleBaseBinding, then
 * looks up volcano_layout. Only when both exist does it build the instance, with the root doubling
 * as activityRoot. A missing view ends binding with an exception rather than leaving a null field.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for activity_jma_volcano_base.
 */
public final class ActivityJmaVolcanoBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up; it is rootView itself, passed twice by bind.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final ConstraintLayout volcanoLayout;

  private ActivityJmaVolcanoBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot,
      @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull ConstraintLayout volcanoLayout) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.titleView = titleView;
    this.volcanoLayout = volcanoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJmaVolcanoBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJmaVolcanoBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Adding to it is left to the attachToParent
    // check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_jma_volcano_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJmaVolcanoBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title_view, then volcano_layout. The first null breaks out with id still naming
    // that view, so if both are missing only title_view is reported.
    missingId: {
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is built before volcano_layout is checked, so it is created even when
      // volcano_layout then proves missing.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.volcano_layout;
      ConstraintLayout volcanoLayout = ViewBindings.findChildViewById(rootView, id);
      if (volcanoLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for these casts to succeed.
      return new ActivityJmaVolcanoBaseBinding((ConstraintLayout) rootView, (ConstraintLayout)
          rootView, binding_titleView, volcanoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
