/*
 * Binds a horizontal view made of a CircleIndicator and a TipsRecyclerView under a
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which checks the
 * indicator first and the list second. A layout lacking both is therefore reported by the
 * indicator's id, and a binding exists only when both are found.
 */
package com.fenvaro.weather.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.smart.R;
import syvirel.CircleIndicator;
import syvirel.TipsRecyclerView;

/**
 * Binding for smart_comprehensive_horizonal_view.
 */
public final class SmartComprehensiveHorizonalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final TipsRecyclerView rvList;

  private SmartComprehensiveHorizonalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator circleIndicator,
      @NonNull TipsRecyclerView rvList) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartComprehensiveHorizonalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartComprehensiveHorizonalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the returned root is the inflated view; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.smart_comprehensive_horizonal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartComprehensiveHorizonalViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path.
    missingId: {
      id = R.id.circle_indicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.rv_list;
      TipsRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new SmartComprehensiveHorizonalViewBinding((ConstraintLayout) rootView,
          circleIndicator, rvList);
    }
    // getResourceName gives the package-qualified name of the id that failed, which goes into the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
