/*
 * Binds a page made of a container and a loading indicator. The single inflate takes a parent and
 * an attach flag, builds base_cp_page_jp_other_weather_info and passes the root to bind. bind
 * finds web_container and loading_progress and returns a binding holding both, or throws naming
 * the first one absent.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;

/**
 * Typed references to the views of base_cp_page_jp_other_weather_info. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpPageJpOtherWeatherInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout the page's content is placed into. Nothing is added to it by this binding.
   */
  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  private BaseCpPageJpOtherWeatherInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout webContainer, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.webContainer = webContainer;
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpPageJpOtherWeatherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so bind receives the inflated root, and parent only lends layout
    // params. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.base_cp_page_jp_other_weather_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpPageJpOtherWeatherInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves the block holding the id of the view
    // that was not found.
    int id;
    // Lookup order is web_container then loading_progress. If both are absent, only web_container
    // is reported.
    missingId: {
      id = R.id.web_container;
      // Searches the root's descendants. A view of another class under the id throws
      // ClassCastException on assignment.
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class throws ClassCastException.
      return new BaseCpPageJpOtherWeatherInfoBinding((FrameLayout) rootView, webContainer, loadingProgress);
    }
    // Converts the stored id into a name like package:id/loading_progress for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
