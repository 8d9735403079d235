/*
 * Binds one moon day item: inflate builds base_cp_item_moon_day, and bind finds the day label and
 * the phase image under the root. bind either returns a binding holding both views or throws
 * naming the first one absent.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;

/**
 * Typed references to the views of base_cp_item_moon_day. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpItemMoonDayBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root to it after both lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivPhase;

  private BaseCpItemMoonDayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay, @NonNull ImageView ivPhase) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.ivPhase = ivPhase;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpItemMoonDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpItemMoonDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root itself, and parent only
    // provides layout params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.base_cp_item_moon_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpItemMoonDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // tv_day is searched first. If it and iv_phase are both absent, only tv_day appears in the
    // error.
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.iv_phase;
      ImageView ivPhase = ViewBindings.findChildViewById(rootView, id);
      if (ivPhase == null) {
        break missingId;
      }

      // Both views are non-null here, and a root that is not a LinearLayout throws
      // ClassCastException.
      return new BaseCpItemMoonDayBinding((LinearLayout) rootView, tvDay, ivPhase);
    }
    // The resource name, such as package:id/iv_phase, replaces the raw int in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
