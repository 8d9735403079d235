/*
 * Binds one row of the clothing-recommendation list: two text views under a ConstraintLayout root.
 * Either inflate path ends in bind, which finds tv_cloth_recommend and then tv_temp by id. It
 * throws a NullPointerException naming the first one absent, so a layout without both never yields
 * a binding.
 */
package com.fenvaro.weather.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.smart.R;

/**
 * Binding for smart_cloth_recommend_list_item.
 */
public final class SmartClothRecommendListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvClothRecommend;

  @NonNull
  public final AppCompatTextView tvTemp;

  private SmartClothRecommendListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvClothRecommend,
      @NonNull AppCompatTextView tvTemp) {
    this.rootView = rootView;
    this.tvClothRecommend = tvClothRecommend;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartClothRecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartClothRecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is added by hand so that the inflated
    // row, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.smart_cloth_recommend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartClothRecommendListItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, which the message below reports.
    missingId: {
      id = R.id.tv_cloth_recommend;
      AppCompatTextView tvClothRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvClothRecommend == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws.
      return new SmartClothRecommendListItemBinding((ConstraintLayout) rootView, tvClothRecommend,
          tvTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
