/*
 * Wraps the views of the `base_layout_main_holder_go_radar` layout, whose root is a `CardView`.
 * `inflate` builds the tree and calls `bind`. `bind` checks for the radar layout, the holder
 * `LinearLayout`, the inner card and the title child, in that order, and casts the root for
 * `holderRadarCard`. The title child is wrapped in a nested `BaseLayoutMainHolderTitleBinding`.
 * The private constructor stores only references that `bind` has already checked.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

public final class BaseLayoutMainHolderGoRadarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GoWeatherRadarLayout goRadarLayout;

  @NonNull
  public final LinearLayout holderRadar;

  /**
   * Same object as `rootView`, obtained by casting the root.
   */
  @NonNull
  public final CardView holderRadarCard;

  /**
   * A child `CardView` found by ID, separate from the root card.
   */
  @NonNull
  public final CardView radarCard;

  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderGoRadarBinding(@NonNull CardView rootView,
      @NonNull GoWeatherRadarLayout goRadarLayout, @NonNull LinearLayout holderRadar,
      @NonNull CardView holderRadarCard, @NonNull CardView radarCard,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.goRadarLayout = goRadarLayout;
    this.holderRadar = holderRadar;
    this.holderRadarCard = holderRadarCard;
    this.radarCard = radarCard;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderGoRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderGoRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Attaching happens next, and a
    // null parent with `attachToParent` true fails at `addView`.
    View root = inflater.inflate(R.layout.base_layout_main_holder_go_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderGoRadarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Every `break` leads to the throw with `id` set to the failing lookup. If both
    // `go_radar_layout` and `radar_card` are absent, only `go_radar_layout` is named, because it
    // is checked first.
    missingId: {
      id = R.id.go_radar_layout;
      GoWeatherRadarLayout goRadarLayout = ViewBindings.findChildViewById(rootView, id);
      if (goRadarLayout == null) {
        break missingId;
      }

      id = R.id.holder_radar;
      LinearLayout holderRadar = ViewBindings.findChildViewById(rootView, id);
      if (holderRadar == null) {
        break missingId;
      }

      // Cast after two successful lookups. A root that is not a `CardView` fails here with
      // `ClassCastException`, not with the missing-view message.
      CardView holderRadarCard = (CardView) rootView;

      id = R.id.radar_card;
      CardView radarCard = ViewBindings.findChildViewById(rootView, id);
      if (radarCard == null) {
        break missingId;
      }

      // This layout uses the ID `R.id.titleView` for the title child.
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title's inner views are resolved by its own binding; this class keeps only the nested
      // binding object.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // The cast root fills both the private root and `holderRadarCard`; the constructor argument
      // order must match the field order it assigns.
      return new BaseLayoutMainHolderGoRadarBinding((CardView) rootView, goRadarLayout, holderRadar,
          holderRadarCard, radarCard, binding_titleView);
    }
    // Converts the failing ID into `package:id/entry` text so the exception names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
