/*
 * Binds the base_view_radar_page layout, whose ConstraintLayout root holds a single _RadarWebView
 * radar widget. bind looks up that one child and throws a NullPointerException naming its id when
 * it is absent.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

/**
 * Binding for base_view_radar_page.
 */
public final class BaseViewRadarPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The whole radar widget with its own buttons and web view. Its onDetachedFromWindow releases
   * its WebView when it leaves the window, which happens when this page's root is taken off the
   * window.
   */
  @NonNull
  public final _RadarWebView baseViewRadarMapMapView;

  private BaseViewRadarPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull _RadarWebView baseViewRadarMapMapView) {
    this.rootView = rootView;
    this.baseViewRadarMapMapView = baseViewRadarMapMapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRadarPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewRadarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating here constructs a _RadarWebView, whose constructor inflates its own widget layout
    // and sets its click listeners before bind runs.
    View root = inflater.inflate(R.layout.base_view_radar_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewRadarPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_view_radar_map_map_view;
      _RadarWebView baseViewRadarMapMapView = ViewBindings.findChildViewById(rootView, id);
      if (baseViewRadarMapMapView == null) {
        break missingId;
      }

      // Only reached when the map view was found, and the cast requires the layout's root to be a
      // ConstraintLayout.
      return new BaseViewRadarPageBinding((ConstraintLayout) rootView, baseViewRadarMapMapView);
    }
    // id is still the map view's id, the only one looked up, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
