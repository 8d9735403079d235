/*
 * Binds the clothing-detail layout to typed references: a recycler list and four text views under
 * a ConstraintLayout root. Both inflate paths build the layout and hand it to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all five are found. Otherwise
 * it throws, naming the first view it could not find.
 */
package com.fenvaro.weather.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.smart.R;

/**
 * Binding for smart_cloth_detail_layout.
 */
public final class SmartClothDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvClothRecommendList;

  @NonNull
  public final AppCompatTextView tvClothRecommend;

  @NonNull
  public final AppCompatTextView tvWeatherDate;

  @NonNull
  public final AppCompatTextView tvWeatherDesc;

  @NonNull
  public final AppCompatTextView tvWeatherTemp;

  private SmartClothDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvClothRecommendList,
      @NonNull AppCompatTextView tvClothRecommend,
      @NonNull AppCompatTextView tvWeatherDate,
      @NonNull AppCompatTextView tvWeatherDesc,
      @NonNull AppCompatTextView tvWeatherTemp) {
    this.rootView = rootView;
    this.rvClothRecommendList = rvClothRecommendList;
    this.tvClothRecommend = tvClothRecommend;
    this.tvWeatherDate = tvWeatherDate;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWeatherTemp = tvWeatherTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartClothDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartClothDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent's layout params apply, while inflate
    // still returns the inflated view rather than the parent. Attaching is then done by hand
    // below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_cloth_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartClothDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block can name that view.
    missingId: {
      id = R.id.rv_cloth_recommend_list;
      RecyclerView rvClothRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvClothRecommendList == null) {
        break missingId;
      }

      id = R.id.tv_cloth_recommend;
      AppCompatTextView tvClothRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvClothRecommend == null) {
        break missingId;
      }

      id = R.id.tv_weather_date;
      AppCompatTextView tvWeatherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDate == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      AppCompatTextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp;
      AppCompatTextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemp == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new SmartClothDetailLayoutBinding((ConstraintLayout) rootView, rvClothRecommendList,
          tvClothRecommend, tvWeatherDate, tvWeatherDesc, tvWeatherTemp);
    }
    // For example, if tv_weather_date is absent, id was last set to it, and the message ends with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
