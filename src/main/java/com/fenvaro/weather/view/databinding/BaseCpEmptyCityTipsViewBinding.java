/*
 * Binds the empty-city tips layout, with its city list and two text views: inflate builds the tree
 * and hands it to bind. bind finds each required child by id in declaration order and returns a
 * holder of them, or throws naming the first id not found.
 */
package com.fenvaro.weather.view.databinding;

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
import com.fenvaro.weather.view.R;

/**
 * Binding for base_cp_empty_city_tips_view.
 */
public final class BaseCpEmptyCityTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvListCity;

  @NonNull
  public final AppCompatTextView tvTipsHotCityMore;

  @NonNull
  public final AppCompatTextView tvTipsLocationSearch;

  private BaseCpEmptyCityTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvListCity,
      @NonNull AppCompatTextView tvTipsHotCityMore,
      @NonNull AppCompatTextView tvTipsLocationSearch) {
    this.rootView = rootView;
    this.rvListCity = rvListCity;
    this.tvTipsHotCityMore = tvTipsHotCityMore;
    this.tvTipsLocationSearch = tvTipsLocationSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpEmptyCityTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpEmptyCityTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root itself; when attachToParent is true,
    // the root is added to the parent only after inflation.
    View root = inflater.inflate(R.layout.base_cp_empty_city_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpEmptyCityTipsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place; e.g. a
    // missing tv_tips_hot_city_more skips the third lookup and reports that id.
    missingId: {
      id = R.id.rv_list_city;
      RecyclerView rvListCity = ViewBindings.findChildViewById(rootView, id);
      if (rvListCity == null) {
        break missingId;
      }

      id = R.id.tv_tips_hot_city_more;
      AppCompatTextView tvTipsHotCityMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsHotCityMore == null) {
        break missingId;
      }

      id = R.id.tv_tips_location_search;
      AppCompatTextView tvTipsLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsLocationSearch == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root is cast to ConstraintLayout.
      return new BaseCpEmptyCityTipsViewBinding((ConstraintLayout) rootView, rvListCity,
          tvTipsHotCityMore, tvTipsLocationSearch);
    }
    // The numeric id is turned into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
