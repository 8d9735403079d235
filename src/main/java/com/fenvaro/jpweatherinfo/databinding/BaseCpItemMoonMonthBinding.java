/*
 * Binds a month item that holds a single list of days. inflate builds base_cp_item_moon_month, and
 * bind finds rv_days under its FrameLayout root, throwing when it is absent.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;

/**
 * Typed references to the views of base_cp_item_moon_month. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpItemMoonMonthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the view is bound here; its adapter and layout manager are set elsewhere, not by this
   * binding.
   */
  @NonNull
  public final RecyclerView rvDays;

  private BaseCpItemMoonMonthBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvDays) {
    this.rootView = rootView;
    this.rvDays = rvDays;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpItemMoonMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpItemMoonMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the FrameLayout root, which bind
    // needs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.base_cp_item_moon_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpItemMoonMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one lookup, so a failure always reports rv_days.
    missingId: {
      id = R.id.rv_days;
      // Searches the root's descendants only. A view of another class under rv_days throws
      // ClassCastException.
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new BaseCpItemMoonMonthBinding((FrameLayout) rootView, rvDays);
    }
    // Builds the message from the full resource name, package:id/rv_days.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
