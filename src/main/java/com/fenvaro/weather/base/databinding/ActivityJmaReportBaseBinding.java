/*
 * Gives typed access to the views of the activity_jma_report_base layout. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each required child, wraps the title include
 * in its own binding and constructs the instance; it also accepts a tree inflated elsewhere. Every
 * field is final and set once by the private constructor.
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
 * Binding for activity_jma_report_base.
 */
public final class ActivityJmaReportBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both arguments, so no lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityJmaReportBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot,
      @NonNull ConstraintLayout reportLayout,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.reportLayout = reportLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJmaReportBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJmaReportBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout params without adding the
    // view. The view is added below only when attachToParent is true, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_jma_report_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJmaReportBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the missing ID in it: with report_layout
    // present and title_view absent, the exception names title_view.
    missingId: {
      id = R.id.report_layout;
      ConstraintLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Callers reach the title's own children through this nested binding rather than through
      // fields here.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // Both casts require the layout root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityJmaReportBaseBinding((ConstraintLayout) rootView, (ConstraintLayout)
          rootView, reportLayout, binding_titleView);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
