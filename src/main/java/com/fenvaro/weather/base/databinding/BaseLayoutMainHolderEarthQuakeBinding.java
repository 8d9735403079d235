/*
 * Wraps the views of the `base_layout_main_holder_earth_quake` layout, whose root is a `CardView`.
 * `inflate` builds the tree and passes the root to `bind`. `bind` looks up five child views and
 * the title child, in that order, and stops at the first one missing. It casts the root to
 * `CardView` for `holderEarthQuakeCard` and the private root, and wraps the title child in its own
 * `BaseLayoutMainHolderTitleBinding`. The private constructor only stores what `bind` has already
 * checked.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.base.R;

public final class BaseLayoutMainHolderEarthQuakeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A child `CardView` found by ID, distinct from the root card stored in `holderEarthQuakeCard`.
   */
  @NonNull
  public final CardView earthQuakeCard;

  @NonNull
  public final FrameLayout earthQuakeLayout;

  @NonNull
  public final FrameLayout earthQuakeParent;

  @NonNull
  public final ProgressBar earthQuakePb;

  /**
   * A child found by ID, not the root; in this layout the root is the `CardView`.
   */
  @NonNull
  public final LinearLayout holderEarthQuake;

  /**
   * Same object as `rootView`, produced by casting the root.
   */
  @NonNull
  public final CardView holderEarthQuakeCard;

  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderEarthQuakeBinding(@NonNull CardView rootView,
      @NonNull CardView earthQuakeCard, @NonNull FrameLayout earthQuakeLayout,
      @NonNull FrameLayout earthQuakeParent, @NonNull ProgressBar earthQuakePb,
      @NonNull LinearLayout holderEarthQuake, @NonNull CardView holderEarthQuakeCard,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.earthQuakeCard = earthQuakeCard;
    this.earthQuakeLayout = earthQuakeLayout;
    this.earthQuakeParent = earthQuakeParent;
    this.earthQuakePb = earthQuakePb;
    this.holderEarthQuake = holderEarthQuake;
    this.holderEarthQuakeCard = holderEarthQuakeCard;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderEarthQuakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderEarthQuakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching manually afterwards ensures the view tree is added
    // to the parent at most once. A null parent with `attachToParent` true throws at `addView`.
    View root = inflater.inflate(R.layout.base_layout_main_holder_earth_quake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderEarthQuakeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any `break` jumps past the `return` to the throw, and `id` names the lookup that failed. For
    // example, if `earth_quake_pb` and `holder_earth_quake` are both absent, only `earth_quake_pb`
    // is reported, because it is checked first.
    missingId: {
      // The first lookup, so a missing `earth_quake_card` is reported ahead of any other missing
      // child.
      id = R.id.earth_quake_card;
      CardView earthQuakeCard = ViewBindings.findChildViewById(rootView, id);
      if (earthQuakeCard == null) {
        break missingId;
      }

      id = R.id.earth_quake_layout;
      FrameLayout earthQuakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (earthQuakeLayout == null) {
        break missingId;
      }

      id = R.id.earth_quake_parent;
      FrameLayout earthQuakeParent = ViewBindings.findChildViewById(rootView, id);
      if (earthQuakeParent == null) {
        break missingId;
      }

      id = R.id.earth_quake_pb;
      ProgressBar earthQuakePb = ViewBindings.findChildViewById(rootView, id);
      if (earthQuakePb == null) {
        break missingId;
      }

      id = R.id.holder_earth_quake;
      LinearLayout holderEarthQuake = ViewBindings.findChildViewById(rootView, id);
      if (holderEarthQuake == null) {
        break missingId;
      }

      // The cast comes after five lookups. A root that is not a `CardView` is therefore detected
      // only once all five children have been found, and it fails with `ClassCastException` rather
      // than the missing-view message.
      CardView holderEarthQuakeCard = (CardView) rootView;

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title child is wrapped in its own binding, which resolves the title's inner views;
      // this class keeps only that nested binding.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // The same cast root is passed both as the private root and as `holderEarthQuakeCard`.
      return new BaseLayoutMainHolderEarthQuakeBinding((CardView) rootView, earthQuakeCard,
          earthQuakeLayout, earthQuakeParent, earthQuakePb, holderEarthQuake, holderEarthQuakeCard,
          binding_titleView);
    }
    // Reached only through a `break`. `getResourceName` gives `package:id/entry` text naming the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
