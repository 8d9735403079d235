/*
 * Binds base_layout_main_holder_ad, a CardView that contains a text view and a FrameLayout. bind
 * looks up only those two children; holderAd is not looked up but is the root CardView itself.
 * Either inflate overload reaches the same bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for base_layout_main_holder_ad.
 */
public final class BaseLayoutMainHolderAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView buttonBuyPlatinum;

  /**
   * holderAd is the same object as rootView and getRoot(), not a separate child card.
   */
  @NonNull
  public final CardView holderAd;

  @NonNull
  public final FrameLayout itemAdLayout;

  private BaseLayoutMainHolderAdBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView buttonBuyPlatinum,
      @NonNull CardView holderAd,
      @NonNull FrameLayout itemAdLayout) {
    this.rootView = rootView;
    this.buttonBuyPlatinum = buttonBuyPlatinum;
    this.holderAd = holderAd;
    this.itemAdLayout = itemAdLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater. The root is attached by the explicit
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_main_holder_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderAdBinding bind(@NonNull View rootView) {
    // Receives each id before its lookup, so a break leaves the id of the missing view here.
    int id;
    missingId: {
      id = R.id.button_buy_platinum;
      AppCompatTextView buttonBuyPlatinum = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyPlatinum == null) {
        break missingId;
      }

      id = R.id.item_ad_layout;
      FrameLayout itemAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAdLayout == null) {
        break missingId;
      }

      // rootView is cast to CardView twice, once for rootView and once for holderAd. A root of
      // another class throws ClassCastException here after both lookups have passed.
      return new BaseLayoutMainHolderAdBinding((CardView) rootView, buttonBuyPlatinum, (CardView)
          rootView, itemAdLayout);
    }
    // Only button_buy_platinum or item_ad_layout can be reported, because holderAd is never looked
    // up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
