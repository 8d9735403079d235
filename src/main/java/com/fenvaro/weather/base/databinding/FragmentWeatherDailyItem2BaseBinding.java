/*
 * Binds a layout whose ConstraintLayout root holds a single required RecyclerView, exposed as
 * detailRv; inflate builds the tree and calls bind, which throws if detail_rv is absent.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for fragment_weather_daily_item2_base.
 */
public final class FragmentWeatherDailyItem2BaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailRv;

  private FragmentWeatherDailyItem2BaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailRv) {
    this.rootView = rootView;
    this.detailRv = detailRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherDailyItem2BaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherDailyItem2BaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than parent is returned. parent only
    // supplies LayoutParams, and it must be non-null for addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weather_daily_item2_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherDailyItem2BaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If detail_rv is missing, id still holds it, so the NullPointerException message ends in
      // id/detail_rv; a view with this id but of another class fails with ClassCastException
      // instead.
      id = R.id.detail_rv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentWeatherDailyItem2BaseBinding((ConstraintLayout) rootView, detailRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
