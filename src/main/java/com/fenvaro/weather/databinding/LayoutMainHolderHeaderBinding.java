/*
 * Binds the main screen's header block: a ConstraintLayout root with five image views, a CardView,
 * five text views, a MarqueeText forecast view and a LinearLayout. inflate creates the layout and
 * delegates to bind, and bind resolves each child by id, stops at the first one not found and
 * throws with that id's name. layoutHeader is not looked up: it is the root itself cast to
 * ConstraintLayout, so it and getRoot return the same view.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class LayoutMainHolderHeaderBinding implements ViewBinding {
  /**
   * The header's top-level view; bind casts it to ConstraintLayout, so a layout with a different
   * top element fails with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemAlrams;

  @NonNull
  public final AppCompatImageView itemCoatImage;

  @NonNull
  public final AppCompatImageView itemSunscreenImage;

  @NonNull
  public final AppCompatImageView itemUmbrellaImage;

  /**
   * Not a separate child: bind stores the root view here, so changes made through layoutHeader and
   * through getRoot() act on one object.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final AppCompatImageView mainHeaderAqiIv;

  @NonNull
  public final CardView mainHeaderAqiLayout;

  @NonNull
  public final AppCompatTextView mainHeaderAqiTv;

  @NonNull
  public final AppCompatTextView mainHeaderDesc;

  /**
   * The view found at main_header_forecast must be this custom MarqueeText type, because the
   * generic lookup result is assigned to a MarqueeText variable and any other type fails with a
   * ClassCastException.
   */
  @NonNull
  public final MarqueeText mainHeaderForecast;

  @NonNull
  public final AppCompatTextView mainHeaderMaxTamp;

  @NonNull
  public final AppCompatTextView mainHeaderMinTamp;

  @NonNull
  public final AppCompatTextView mainHeaderTemp;

  @NonNull
  public final LinearLayout readyView2;

  private LayoutMainHolderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemAlrams, @NonNull AppCompatImageView itemCoatImage,
      @NonNull AppCompatImageView itemSunscreenImage, @NonNull AppCompatImageView itemUmbrellaImage,
      @NonNull ConstraintLayout layoutHeader, @NonNull AppCompatImageView mainHeaderAqiIv,
      @NonNull CardView mainHeaderAqiLayout, @NonNull AppCompatTextView mainHeaderAqiTv,
      @NonNull AppCompatTextView mainHeaderDesc, @NonNull MarqueeText mainHeaderForecast,
      @NonNull AppCompatTextView mainHeaderMaxTamp, @NonNull AppCompatTextView mainHeaderMinTamp,
      @NonNull AppCompatTextView mainHeaderTemp, @NonNull LinearLayout readyView2) {
    this.rootView = rootView;
    this.itemAlrams = itemAlrams;
    this.itemCoatImage = itemCoatImage;
    this.itemSunscreenImage = itemSunscreenImage;
    this.itemUmbrellaImage = itemUmbrellaImage;
    this.layoutHeader = layoutHeader;
    this.mainHeaderAqiIv = mainHeaderAqiIv;
    this.mainHeaderAqiLayout = mainHeaderAqiLayout;
    this.mainHeaderAqiTv = mainHeaderAqiTv;
    this.mainHeaderDesc = mainHeaderDesc;
    this.mainHeaderForecast = mainHeaderForecast;
    this.mainHeaderMaxTamp = mainHeaderMaxTamp;
    this.mainHeaderMinTamp = mainHeaderMinTamp;
    this.mainHeaderTemp = mainHeaderTemp;
    this.readyView2 = readyView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_width and layout_height produce no layout params; pass
    // the container through the three-argument form when the header goes inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching happens below, so the
    // method always gets the header root back rather than the parent.
    View root = inflater.inflate(R.layout.layout_main_holder_header, parent, false);
    // A null parent with attachToParent set cannot work, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The thirteen lookups run top to bottom, and each assigns id first, so the thrown message
    // names the earliest missing view: if main_header_aqi_tv and readyView2 are both absent, only
    // main_header_aqi_tv is reported.
    missingId: {
      id = R.id.item_alrams;
      AppCompatImageView itemAlrams = ViewBindings.findChildViewById(rootView, id);
      if (itemAlrams == null) {
        break missingId;
      }

      id = R.id.item_coatImage;
      AppCompatImageView itemCoatImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCoatImage == null) {
        break missingId;
      }

      id = R.id.item_sunscreenImage;
      AppCompatImageView itemSunscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSunscreenImage == null) {
        break missingId;
      }

      id = R.id.item_umbrellaImage;
      AppCompatImageView itemUmbrellaImage = ViewBindings.findChildViewById(rootView, id);
      if (itemUmbrellaImage == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.item_umbrellaImage; if this cast fails it
      // throws ClassCastException, not the missing-view exception.
      ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

      id = R.id.main_header_aqi_iv;
      AppCompatImageView mainHeaderAqiIv = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderAqiIv == null) {
        break missingId;
      }

      id = R.id.main_header_aqi_layout;
      CardView mainHeaderAqiLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderAqiLayout == null) {
        break missingId;
      }

      id = R.id.main_header_aqi_tv;
      AppCompatTextView mainHeaderAqiTv = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderAqiTv == null) {
        break missingId;
      }

      id = R.id.main_header_desc;
      AppCompatTextView mainHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderDesc == null) {
        break missingId;
      }

      id = R.id.main_header_forecast;
      // Lookups with a custom type also check the runtime class when assigned, not only that the
      // id exists.
      MarqueeText mainHeaderForecast = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderForecast == null) {
        break missingId;
      }

      id = R.id.main_header_maxTamp;
      AppCompatTextView mainHeaderMaxTamp = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderMaxTamp == null) {
        break missingId;
      }

      id = R.id.main_header_minTamp;
      AppCompatTextView mainHeaderMinTamp = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderMinTamp == null) {
        break missingId;
      }

      id = R.id.main_header_temp;
      AppCompatTextView mainHeaderTemp = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderTemp == null) {
        break missingId;
      }

      id = R.id.readyView2;
      LinearLayout readyView2 = ViewBindings.findChildViewById(rootView, id);
      if (readyView2 == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the root is cast again and passed both
      // as rootView and as layoutHeader.
      return new LayoutMainHolderHeaderBinding((ConstraintLayout) rootView, itemAlrams,
          itemCoatImage, itemSunscreenImage, itemUmbrellaImage, layoutHeader, mainHeaderAqiIv,
          mainHeaderAqiLayout, mainHeaderAqiTv, mainHeaderDesc, mainHeaderForecast,
          mainHeaderMaxTamp, mainHeaderMinTamp, mainHeaderTemp, readyView2);
    }
    // Converts the integer id kept at the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
