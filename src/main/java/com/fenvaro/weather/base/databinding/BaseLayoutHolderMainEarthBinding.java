/*
 * Gives typed field access to the views of the earth holder layout, whose root is a CardView. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each required
 * child in order, throws on the first absent id, and otherwise constructs the binding. The card
 * root is stored twice, as rootView and as earthHolder, and webViewEarth is typed as EarthWebView.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.EarthWebView;

public final class BaseLayoutHolderMainEarthBinding implements ViewBinding {
  /**
   * Same object as earthHolder; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnFullMap;

  @NonNull
  public final AppCompatImageView btnLocationMy;

  @NonNull
  public final ConstraintLayout earthContent;

  /**
   * Filled by casting rootView in bind rather than by a child lookup, so it is the card root
   * itself.
   */
  @NonNull
  public final CardView earthHolder;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View holderEarthDivider;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView ivLoadedError;

  @NonNull
  public final AppCompatTextView tvLoadFailed;

  /**
   * The layout must hold an EarthWebView under web_view_earth; a view of another class there makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final EarthWebView webViewEarth;

  @NonNull
  public final FrameLayout webViewParent;

  private BaseLayoutHolderMainEarthBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnFullMap, @NonNull AppCompatImageView btnLocationMy,
      @NonNull ConstraintLayout earthContent, @NonNull CardView earthHolder,
      @NonNull View holderEarthDivider, @NonNull AppCompatTextView itemTitle,
      @NonNull AppCompatImageView ivLoadedError, @NonNull AppCompatTextView tvLoadFailed,
      @NonNull EarthWebView webViewEarth, @NonNull FrameLayout webViewParent) {
    this.rootView = rootView;
    this.btnFullMap = btnFullMap;
    this.btnLocationMy = btnLocationMy;
    this.earthContent = earthContent;
    this.earthHolder = earthHolder;
    this.holderEarthDivider = holderEarthDivider;
    this.itemTitle = itemTitle;
    this.ivLoadedError = ivLoadedError;
    this.tvLoadFailed = tvLoadFailed;
    this.webViewEarth = webViewEarth;
    this.webViewParent = webViewParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHolderMainEarthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHolderMainEarthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain suitable LayoutParams; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.base_layout_holder_main_earth, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHolderMainEarthBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Three lookups come before the root cast, so a layout without btn_full_map reports that id
      // even if the root is not a CardView.
      id = R.id.btn_full_map;
      AppCompatImageView btnFullMap = ViewBindings.findChildViewById(rootView, id);
      if (btnFullMap == null) {
        break missingId;
      }

      id = R.id.btn_location_my;
      AppCompatImageView btnLocationMy = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationMy == null) {
        break missingId;
      }

      id = R.id.earth_content;
      ConstraintLayout earthContent = ViewBindings.findChildViewById(rootView, id);
      if (earthContent == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the card is obtained by cast. A root
      // that is not a CardView throws ClassCastException here, but only once the first three
      // lookups have passed.
      CardView earthHolder = (CardView) rootView;

      id = R.id.holder_earth_divider;
      View holderEarthDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderEarthDivider == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_loaded_error;
      AppCompatImageView ivLoadedError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadedError == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      id = R.id.web_view_earth;
      EarthWebView webViewEarth = ViewBindings.findChildViewById(rootView, id);
      if (webViewEarth == null) {
        break missingId;
      }

      id = R.id.web_view_parent;
      FrameLayout webViewParent = ViewBindings.findChildViewById(rootView, id);
      if (webViewParent == null) {
        break missingId;
      }

      // earthHolder and the cast rootView are the same card passed twice.
      return new BaseLayoutHolderMainEarthBinding((CardView) rootView, btnFullMap, btnLocationMy,
          earthContent, earthHolder, holderEarthDivider, itemTitle, ivLoadedError, tvLoadFailed,
          webViewEarth, webViewParent);
    }
    // id is the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
