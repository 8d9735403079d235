/*
 * Binds the base_layout_main_holder_windy layout, whose root is a CardView that is also exposed as
 * holderWindyCard. inflate creates the layout and hands it to bind. bind requires holder_windy,
 * titleView, windy_card and windy_layout beneath the root, checked in that order. It returns an
 * instance only when all of them are found, and otherwise throws with the first missing id.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenvaro.weather.base.R;

public final class BaseLayoutMainHolderWindyBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as holderWindyCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout holderWindy;

  @NonNull
  public final CardView holderWindyCard;

  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  @NonNull
  public final CardView windyCard;

  @NonNull
  public final FrameLayout windyLayout;

  private BaseLayoutMainHolderWindyBinding(@NonNull CardView rootView,
      @NonNull LinearLayout holderWindy, @NonNull CardView holderWindyCard,
      @NonNull BaseLayoutMainHolderTitleBinding titleView, @NonNull CardView windyCard,
      @NonNull FrameLayout windyLayout) {
    this.rootView = rootView;
    this.holderWindy = holderWindy;
    this.holderWindyCard = holderWindyCard;
    this.titleView = titleView;
    this.windyCard = windyCard;
    this.windyLayout = windyLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderWindyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params; attachment happens through the addView below,
   * which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderWindyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_main_holder_windy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderWindyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.holder_windy;
      LinearLayout holderWindy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (holderWindy == null) {
        break missingId;
      }

      // Uses the root directly, so there is no lookup and no null check; a non-CardView root
      // throws a ClassCastException.
      CardView holderWindyCard = (CardView) rootView;

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The found title view is wrapped in its own binding so its children are reached through
      // titleView.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      id = R.id.windy_card;
      CardView windyCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (windyCard == null) {
        break missingId;
      }

      id = R.id.windy_layout;
      FrameLayout windyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (windyLayout == null) {
        break missingId;
      }

      return new BaseLayoutMainHolderWindyBinding((CardView) rootView, holderWindy, holderWindyCard,
          binding_titleView, windyCard, windyLayout);
    }
    // The full resource name of the last id tried becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
