/*
 * Binds a title and value row: inflate builds base_cp_item_moon_info and bind finds tv_title and
 * tv_value under the root. Construction happens only when both are present; otherwise a
 * NullPointerException names the first absent id.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;

/**
 * Typed references to the views of base_cp_item_moon_info. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpItemMoonInfoBinding implements ViewBinding {
  /**
   * The root handed to bind is cast to LinearLayout, so the layout's top view must be of that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private BaseCpItemMoonInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpItemMoonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpItemMoonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the inflated root rather than parent, so bind searches
    // the right tree. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.base_cp_item_moon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpItemMoonInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is tv_title then tv_value. A layout lacking both reports tv_title, because the
    // break stops further searches.
    missingId: {
      id = R.id.tv_title;
      // Returns null for an id absent from the root's descendants. A view of another class under
      // the id throws ClassCastException on assignment.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Both fields are non-null at this point.
      return new BaseCpItemMoonInfoBinding((LinearLayout) rootView, tvTitle, tvValue);
    }
    // getResourceName gives a readable package:id/tv_value style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
