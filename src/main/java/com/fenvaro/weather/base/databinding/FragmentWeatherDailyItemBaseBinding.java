/*
 * Binds a layout whose root holds a content area, three LinearLayouts and an included header that
 * gets its own nested binding. bind looks up six ids in alphabetical order of their names, turns
 * the header view into a LayoutDailyDetailHeaderBaseBinding as soon as it is found, and throws
 * naming the first missing id. inflate builds the tree and always ends in bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for fragment_weather_daily_item_base.
 */
public final class FragmentWeatherDailyItemBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemListLayout;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * A nested binding for the included header rather than a plain view; the header's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutDailyDetailHeaderBaseBinding layoutHeader;

  @NonNull
  public final LinearLayout listOne;

  @NonNull
  public final LinearLayout listThree;

  @NonNull
  public final LinearLayout listTwo;

  private FragmentWeatherDailyItemBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemListLayout,
      @NonNull LinearLayout layoutContent,
      @NonNull LayoutDailyDetailHeaderBaseBinding layoutHeader,
      @NonNull LinearLayout listOne,
      @NonNull LinearLayout listThree,
      @NonNull LinearLayout listTwo) {
    this.rootView = rootView;
    this.itemListLayout = itemListLayout;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.listOne = listOne;
    this.listThree = listThree;
    this.listTwo = listTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherDailyItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_daily_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherDailyItemBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_list_layout;
      ConstraintLayout itemListLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemListLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // Found as a plain View; the whole view is then passed to the nested binding's bind.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a list below is missing, this header binding is
      // created and then discarded with the rest.
      LayoutDailyDetailHeaderBaseBinding binding_layoutHeader = LayoutDailyDetailHeaderBaseBinding.bind(layoutHeader);

      id = R.id.list_one;
      LinearLayout listOne = ViewBindings.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      // list_three is checked before list_two because lookups follow alphabetical id order; if
      // both are missing, the message names list_three.
      id = R.id.list_three;
      LinearLayout listThree = ViewBindings.findChildViewById(rootView, id);
      if (listThree == null) {
        break missingId;
      }

      id = R.id.list_two;
      LinearLayout listTwo = ViewBindings.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      // The argument order (listOne, listThree, listTwo) matches the constructor's parameters. A
      // ClassCastException here means rootView was not a ConstraintLayout.
      return new FragmentWeatherDailyItemBaseBinding((ConstraintLayout) rootView, itemListLayout,
          layoutContent, binding_layoutHeader, listOne, listThree, listTwo);
    }
    // id still holds the failed lookup, so a missing header gives a message ending in
    // id/layout_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
