/*
 * Binds a LinearLayout section containing two RecyclerViews and a divider View. inflate creates
 * the layout and passes it to bind, which finds the three children by id and throws naming the
 * first one absent. holderHourlyDaily is the root itself, so the binding exposes the root under
 * two names.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.R;

public final class LayoutMainHolderHourlyDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dailyRv;

  /**
   * Typed as plain View, so whatever view type carries dividerView passes bind.
   */
  @NonNull
  public final View dividerView;

  /**
   * The root view again, set in bind by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout holderHourlyDaily;

  @NonNull
  public final RecyclerView hourlyRv;

  private LayoutMainHolderHourlyDailyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dailyRv, @NonNull View dividerView,
      @NonNull LinearLayout holderHourlyDaily, @NonNull RecyclerView hourlyRv) {
    this.rootView = rootView;
    this.dailyRv = dailyRv;
    this.dividerView = dividerView;
    this.holderHourlyDaily = holderHourlyDaily;
    this.hourlyRv = hourlyRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderHourlyDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from its size attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderHourlyDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params; attachment is handled below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_holder_hourly_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderHourlyDailyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order is dailyRv, dividerView, hourlyRv; with both RecyclerViews missing, only dailyRv is
    // reported because the block exits on the first miss.
    missingId: {
      id = R.id.dailyRv;
      RecyclerView dailyRv = ViewBindings.findChildViewById(rootView, id);
      if (dailyRv == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after the first two
      // lookups.
      LinearLayout holderHourlyDaily = (LinearLayout) rootView;

      id = R.id.hourlyRv;
      RecyclerView hourlyRv = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRv == null) {
        break missingId;
      }

      return new LayoutMainHolderHourlyDailyBinding((LinearLayout) rootView, dailyRv, dividerView,
          holderHourlyDaily, hourlyRv);
    }
    // The message carries the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
