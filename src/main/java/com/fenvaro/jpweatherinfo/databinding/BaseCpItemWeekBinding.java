/*
 * Binds one weekday label item: inflate builds base_cp_item_week, and bind finds tv_week under a
 * FrameLayout root. bind throws when that label is absent.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;

/**
 * Typed references to the views of base_cp_item_week. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpItemWeekBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvWeek;

  private BaseCpItemWeekBinding(@NonNull FrameLayout rootView, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.tvWeek = tvWeek;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpItemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpItemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root comes back for bind, and parent only supplies
    // layout params. When attaching, parent must not be null.
    View root = inflater.inflate(R.layout.base_cp_item_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpItemWeekBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is a single lookup, so any failure reports tv_week.
    missingId: {
      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only after tv_week was found. A root of another class throws ClassCastException
      // here.
      return new BaseCpItemWeekBinding((FrameLayout) rootView, tvWeek);
    }
    // Names the missing view as package:id/tv_week in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
