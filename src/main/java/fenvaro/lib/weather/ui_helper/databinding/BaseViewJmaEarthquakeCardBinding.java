/*
 * Binds the base_view_jma_earthquake_card layout, whose ConstraintLayout root holds a ProgressBar
 * and two included rows, each wrapped in its own BaseViewJmaEarthquakeItemBinding. inflate builds
 * the view tree and defers to bind. bind resolves the views in a fixed order and nests the item
 * bindings, so one call yields the whole card, including each row's three text views.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_jma_earthquake_card.
 */
public final class BaseViewJmaEarthquakeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar baseJmaProgressBar;

  /**
   * Both row fields hold the same item binding type, so a row's text views are read through it, as
   * baseViewJmaEarthquakeItem0.baseViewJmaTvTitle and so on, rather than as direct fields of the
   * card.
   */
  @NonNull
  public final BaseViewJmaEarthquakeItemBinding baseViewJmaEarthquakeItem0;

  @NonNull
  public final BaseViewJmaEarthquakeItemBinding baseViewJmaEarthquakeItem1;

  private BaseViewJmaEarthquakeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar baseJmaProgressBar,
      @NonNull BaseViewJmaEarthquakeItemBinding baseViewJmaEarthquakeItem0,
      @NonNull BaseViewJmaEarthquakeItemBinding baseViewJmaEarthquakeItem1) {
    this.rootView = rootView;
    this.baseJmaProgressBar = baseJmaProgressBar;
    this.baseViewJmaEarthquakeItem0 = baseViewJmaEarthquakeItem0;
    this.baseViewJmaEarthquakeItem1 = baseViewJmaEarthquakeItem1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaEarthquakeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewJmaEarthquakeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_jma_earthquake_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewJmaEarthquakeCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found; for example, with the progress bar present but item1 absent, the message ends in
    // the resource name for base_view_jma_earthquake_item1.
    missingId: {
      id = R.id.base_jma_progress_bar;
      ProgressBar baseJmaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaProgressBar == null) {
        break missingId;
      }

      id = R.id.base_view_jma_earthquake_item0;
      View baseViewJmaEarthquakeItem0 = ViewBindings.findChildViewById(rootView, id);
      if (baseViewJmaEarthquakeItem0 == null) {
        break missingId;
      }
      // The row view is found as a plain View and then bound; if it exists but lacks one of its
      // own text views, the item bind throws with that inner id instead, and item1 is never
      // checked.
      BaseViewJmaEarthquakeItemBinding binding_baseViewJmaEarthquakeItem0 = BaseViewJmaEarthquakeItemBinding.bind(baseViewJmaEarthquakeItem0);

      id = R.id.base_view_jma_earthquake_item1;
      View baseViewJmaEarthquakeItem1 = ViewBindings.findChildViewById(rootView, id);
      if (baseViewJmaEarthquakeItem1 == null) {
        break missingId;
      }
      BaseViewJmaEarthquakeItemBinding binding_baseViewJmaEarthquakeItem1 = BaseViewJmaEarthquakeItemBinding.bind(baseViewJmaEarthquakeItem1);

      return new BaseViewJmaEarthquakeCardBinding((ConstraintLayout) rootView, baseJmaProgressBar,
          binding_baseViewJmaEarthquakeItem0, binding_baseViewJmaEarthquakeItem1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
