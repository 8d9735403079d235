/*
 * Binds the search result row layout, whose ConstraintLayout root holds a single MarqueeText name
 * view. inflate creates the layout and passes the root to bind, which finds the name view by ID
 * and either returns a binding or throws, naming the missing ID.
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

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class LayoutSearchLocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarqueeText itemTvName;

  private LayoutSearchLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeText itemTvName) {
    this.rootView = rootView;
    this.itemTvName = itemTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_location_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLocationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path can report this ID.
      id = R.id.item_tv_name;
      MarqueeText itemTvName = (MarqueeText) ViewBindings.findChildViewById(rootView, R.id.item_tv_name);
      if (itemTvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSearchLocationItemBinding((ConstraintLayout) rootView, itemTvName);
    }
    // Reached only when item_tv_name was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
