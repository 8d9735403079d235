/*
 * Binds the geomagnetic holder layout: a ConstraintLayout root holding a ViewPager2 and a nested
 * title binding. bind finds both children by id, throwing with the name of the first absent id,
 * and only then casts the root while constructing the instance.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.base.R;

public final class BaseLayoutHolderMainGeomagneticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the pager reference is held; this class sets no adapter or pages on it.
   */
  @NonNull
  public final ViewPager2 kpIndexVp;

  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutHolderMainGeomagneticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 kpIndexVp, @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.kpIndexVp = kpIndexVp;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHolderMainGeomagneticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHolderMainGeomagneticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; attaching is handled just below.
    View root = inflater.inflate(R.layout.base_layout_holder_main_geomagnetic, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHolderMainGeomagneticBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.kp_index_vp;
      ViewPager2 kpIndexVp = ViewBindings.findChildViewById(rootView, id);
      if (kpIndexVp == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // The root is cast only here, after both lookups, so a missing kp_index_vp is reported
      // before a wrong root type could be.
      return new BaseLayoutHolderMainGeomagneticBinding((ConstraintLayout) rootView, kpIndexVp,
          binding_titleView);
    }
    // id holds whichever of the two ids was being checked when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
