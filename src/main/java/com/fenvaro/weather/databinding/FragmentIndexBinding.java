/*
 * Holds typed references to the views of the fragment_index layout: a banner container, a toolbar
 * held as its own nested binding, and a MainViewPager. inflate builds the layout and passes the
 * root to bind, which looks up each child by ID and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.view.MainViewPager;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutBanner;

  /**
   * A nested binding instead of a raw view, so callers reach the toolbar's own views through it.
   */
  @NonNull
  public final LayoutMainWeatherToolbarBinding mainTitle;

  @NonNull
  public final MainViewPager mainViewpager;

  private FragmentIndexBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutBanner, @NonNull LayoutMainWeatherToolbarBinding mainTitle,
      @NonNull MainViewPager mainViewpager) {
    this.rootView = rootView;
    this.layoutBanner = layoutBanner;
    this.mainTitle = mainTitle;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.main_title;
      // Found as a plain View and checked for null before being wrapped, so an absent toolbar is
      // reported under the main_title ID.
      View mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }
      LayoutMainWeatherToolbarBinding binding_mainTitle = LayoutMainWeatherToolbarBinding.bind(mainTitle);

      id = R.id.main_viewpager;
      MainViewPager mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      return new FragmentIndexBinding((LinearLayout) rootView, layoutBanner, binding_mainTitle,
          mainViewpager);
    }
    // id holds the ID of the first view not found, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
