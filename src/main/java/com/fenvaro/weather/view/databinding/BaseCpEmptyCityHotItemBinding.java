/*
 * Binds the hot-city item layout: inflate builds the view tree and passes it to bind, which looks
 * up each required child by id in a fixed order. It either returns a holder of the root and its
 * two text views or fails on the first missing one.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.view.R;

/**
 * Binding for base_cp_empty_city_hot_item.
 */
public final class BaseCpEmptyCityHotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCityMoreInfo;

  @NonNull
  public final AppCompatTextView tvCityName;

  private BaseCpEmptyCityHotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCityMoreInfo,
      @NonNull AppCompatTextView tvCityName) {
    this.rootView = rootView;
    this.tvCityMoreInfo = tvCityMoreInfo;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpEmptyCityHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpEmptyCityHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's own root rather than the parent;
    // attaching, when asked, happens afterwards.
    View root = inflater.inflate(R.layout.base_cp_empty_city_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpEmptyCityHotItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each lookup break out with id still holding the id that failed, for
    // the error below.
    missingId: {
      id = R.id.tv_city_more_info;
      AppCompatTextView tvCityMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCityMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      AppCompatTextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new BaseCpEmptyCityHotItemBinding((ConstraintLayout) rootView, tvCityMoreInfo,
          tvCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
