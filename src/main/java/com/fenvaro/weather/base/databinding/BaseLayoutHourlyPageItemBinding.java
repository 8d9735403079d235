/*
 * Binds the hourly page layout: a header, exposed as a nested BaseLayoutHourlyItemHeaderBinding,
 * and a RecyclerView for the hourly rows. bind first finds the header view by id and hands it to
 * the header binding's own bind, then finds the RecyclerView. A failure in either step aborts
 * construction, so an instance always has both parts.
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
 * Binding for base_layout_hourly_page_item.
 */
public final class BaseLayoutHourlyPageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a binding object, not a view; the header's root is reached through
   * viewHeader.getRoot().
   */
  @NonNull
  public final BaseLayoutHourlyItemHeaderBinding viewHeader;

  @NonNull
  public final RecyclerView viewHourWeatherRv;

  private BaseLayoutHourlyPageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseLayoutHourlyItemHeaderBinding viewHeader,
      @NonNull RecyclerView viewHourWeatherRv) {
    this.rootView = rootView;
    this.viewHeader = viewHeader;
    this.viewHourWeatherRv = viewHourWeatherRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but unattached. It is added to parent only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_hourly_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHourlyPageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_header;
      // The header is fetched as a plain View, because its fields come from the nested bind call
      // below, not from a cast here.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a header child is missing, so the
      // check below for the RecyclerView is never reached in that case.
      BaseLayoutHourlyItemHeaderBinding binding_viewHeader = BaseLayoutHourlyItemHeaderBinding.bind(viewHeader);

      id = R.id.view_hour_weather_rv;
      RecyclerView viewHourWeatherRv = ViewBindings.findChildViewById(rootView, id);
      if (viewHourWeatherRv == null) {
        break missingId;
      }

      return new BaseLayoutHourlyPageItemBinding((ConstraintLayout) rootView, binding_viewHeader,
          viewHourWeatherRv);
    }
    // Only view_header or view_hour_weather_rv can be named here. Missing views inside the header
    // are reported by the header binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
