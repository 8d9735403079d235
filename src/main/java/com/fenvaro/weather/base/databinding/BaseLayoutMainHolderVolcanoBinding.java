/*
 * Gives typed access to the views of the base_layout_main_holder_volcano layout, whose root is a
 * CardView. inflate creates that layout and delegates to bind. bind checks each required child id
 * in turn and throws an exception naming the first one that is absent. The root is exposed both
 * through getRoot and as holderVolcanoCard, and the title area is wrapped in a nested
 * BaseLayoutMainHolderTitleBinding.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenvaro.weather.base.R;

public final class BaseLayoutMainHolderVolcanoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as holderVolcanoCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout holderVolcano;

  @NonNull
  public final CardView holderVolcanoCard;

  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  @NonNull
  public final CardView volcanoCard;

  @NonNull
  public final FrameLayout volcanoLayout;

  @NonNull
  public final FrameLayout volcanoParent;

  @NonNull
  public final ProgressBar volcanoPb;

  private BaseLayoutMainHolderVolcanoBinding(@NonNull CardView rootView,
      @NonNull LinearLayout holderVolcano, @NonNull CardView holderVolcanoCard,
      @NonNull BaseLayoutMainHolderTitleBinding titleView, @NonNull CardView volcanoCard,
      @NonNull FrameLayout volcanoLayout, @NonNull FrameLayout volcanoParent,
      @NonNull ProgressBar volcanoPb) {
    this.rootView = rootView;
    this.holderVolcano = holderVolcano;
    this.holderVolcanoCard = holderVolcanoCard;
    this.titleView = titleView;
    this.volcanoCard = volcanoCard;
    this.volcanoLayout = volcanoLayout;
    this.volcanoParent = volcanoParent;
    this.volcanoPb = volcanoPb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderVolcanoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build the root's layout params, and the view is added by hand
   * afterwards; with attachToParent true, parent must be non-null for addView to succeed.
   */
  @NonNull
  public static BaseLayoutMainHolderVolcanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_main_holder_volcano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderVolcanoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.holder_volcano;
      LinearLayout holderVolcano = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (holderVolcano == null) {
        break missingId;
      }

      // Taken from the root instead of being searched for, so it needs no null check; a root that
      // is not a CardView throws a ClassCastException.
      CardView holderVolcanoCard = (CardView) rootView;

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title subtree gets its own binding, so its views are reached through titleView rather
      // than through separate fields in this class.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      id = R.id.volcano_card;
      CardView volcanoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (volcanoCard == null) {
        break missingId;
      }

      id = R.id.volcano_layout;
      FrameLayout volcanoLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (volcanoLayout == null) {
        break missingId;
      }

      id = R.id.volcano_parent;
      FrameLayout volcanoParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (volcanoParent == null) {
        break missingId;
      }

      id = R.id.volcano_pb;
      ProgressBar volcanoPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (volcanoPb == null) {
        break missingId;
      }

      // Only reached once all lookups have returned views, so every field of the new instance is
      // non-null.
      return new BaseLayoutMainHolderVolcanoBinding((CardView) rootView, holderVolcano,
          holderVolcanoCard, binding_titleView, volcanoCard, volcanoLayout, volcanoParent,
          volcanoPb);
    }
    // The id assigned last before the break is the missing one, and its full resource name becomes
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
