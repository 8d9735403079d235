/*
 * Binds the in-app native-content promotion layout: ad icon, headline, body, media card,
 * call-to-action button and close icon, plus remove-ads and downtime panels with their texts.
 * inflate inflates R.layout.promotion_ads_layout_native_content_in_app and passes the root to
 * bind. bind looks up eighteen child views by id in a fixed order and throws a
 * NullPointerException that names the first one missing. It treats the root ConstraintLayout as a
 * nineteenth view, nativeAdsLayout, which is the same object as rootView. Instances are immutable
 * holders, so a caller that changes visibility or text does so on the shared view objects.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;

public final class PromotionAdsLayoutNativeContentInAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adsAppIconImageView;

  @NonNull
  public final TextView adsBodyTextView;

  @NonNull
  public final Button adsCallToActionButton;

  @NonNull
  public final ImageView adsCloseImageView;

  @NonNull
  public final TextView adsHeadlineTextView;

  @NonNull
  public final RelativeLayout adsInfoLayout;

  @NonNull
  public final CardView adsMediaCardView;

  @NonNull
  public final FrameLayout adsMediaViewLayout;

  @NonNull
  public final TextView adsTextView;

  @NonNull
  public final TextView btnRemoveAds;

  @NonNull
  public final TextView btnRemoveAds2;

  @NonNull
  public final ConstraintLayout divDowntimeTips;

  @NonNull
  public final CardView divRemoveAds;

  @NonNull
  public final ConstraintLayout divVipOff;

  /**
   * Not found by id: this is the root view cast in bind, so nativeAdsLayout == getRoot() for every
   * instance.
   */
  @NonNull
  public final ConstraintLayout nativeAdsLayout;

  @NonNull
  public final Space spaceVipOff;

  @NonNull
  public final AppCompatTextView tvVipOffDowntime;

  @NonNull
  public final AppCompatTextView tvVipOffTitle;

  @NonNull
  public final AppCompatTextView tvVipOffValue;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees all nineteen
   * references are non-null.
   */
  private PromotionAdsLayoutNativeContentInAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adsAppIconImageView, @NonNull TextView adsBodyTextView,
      @NonNull Button adsCallToActionButton, @NonNull ImageView adsCloseImageView,
      @NonNull TextView adsHeadlineTextView, @NonNull RelativeLayout adsInfoLayout,
      @NonNull CardView adsMediaCardView, @NonNull FrameLayout adsMediaViewLayout,
      @NonNull TextView adsTextView, @NonNull TextView btnRemoveAds,
      @NonNull TextView btnRemoveAds2, @NonNull ConstraintLayout divDowntimeTips,
      @NonNull CardView divRemoveAds, @NonNull ConstraintLayout divVipOff,
      @NonNull ConstraintLayout nativeAdsLayout, @NonNull Space spaceVipOff,
      @NonNull AppCompatTextView tvVipOffDowntime, @NonNull AppCompatTextView tvVipOffTitle,
      @NonNull AppCompatTextView tvVipOffValue) {
    this.rootView = rootView;
    this.adsAppIconImageView = adsAppIconImageView;
    this.adsBodyTextView = adsBodyTextView;
    this.adsCallToActionButton = adsCallToActionButton;
    this.adsCloseImageView = adsCloseImageView;
    this.adsHeadlineTextView = adsHeadlineTextView;
    this.adsInfoLayout = adsInfoLayout;
    this.adsMediaCardView = adsMediaCardView;
    this.adsMediaViewLayout = adsMediaViewLayout;
    this.adsTextView = adsTextView;
    this.btnRemoveAds = btnRemoveAds;
    this.btnRemoveAds2 = btnRemoveAds2;
    this.divDowntimeTips = divDowntimeTips;
    this.divRemoveAds = divRemoveAds;
    this.divVipOff = divVipOff;
    this.nativeAdsLayout = nativeAdsLayout;
    this.spaceVipOff = spaceVipOff;
    this.tvVipOffDowntime = tvVipOffDowntime;
    this.tvVipOffTitle = tvVipOffTitle;
    this.tvVipOffValue = tvVipOffValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionAdsLayoutNativeContentInAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root receives no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionAdsLayoutNativeContentInAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields LayoutParams from parent while still
    // returning this layout's root for bind; the attachment is done below.
    View root = inflater.inflate(R.layout.promotion_ads_layout_native_content_in_app, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionAdsLayoutNativeContentInAppBinding bind(@NonNull View rootView) {
    // Set before every lookup so that a break leaves it naming the missing view; for example, if
    // div_remove_ads is absent, the thirteenth lookup breaks with id equal to R.id.div_remove_ads.
    int id;
    missingId: {
      id = R.id.ads_app_icon_image_view;
      ImageView adsAppIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ads_app_icon_image_view);
      if (adsAppIconImageView == null) {
        break missingId;
      }

      id = R.id.ads_body_text_view;
      TextView adsBodyTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ads_body_text_view);
      if (adsBodyTextView == null) {
        break missingId;
      }

      id = R.id.ads_call_to_action_button;
      // The cast needs a Button or a subclass; a view of another class under this id throws a
      // ClassCastException rather than the missing-view error.
      Button adsCallToActionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.ads_call_to_action_button);
      if (adsCallToActionButton == null) {
        break missingId;
      }

      id = R.id.ads_close_image_view;
      ImageView adsCloseImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ads_close_image_view);
      if (adsCloseImageView == null) {
        break missingId;
      }

      id = R.id.ads_headline_text_view;
      TextView adsHeadlineTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ads_headline_text_view);
      if (adsHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.ads_info_layout;
      RelativeLayout adsInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ads_info_layout);
      if (adsInfoLayout == null) {
        break missingId;
      }

      id = R.id.ads_media_card_view;
      CardView adsMediaCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.ads_media_card_view);
      if (adsMediaCardView == null) {
        break missingId;
      }

      id = R.id.ads_media_view_layout;
      FrameLayout adsMediaViewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ads_media_view_layout);
      if (adsMediaViewLayout == null) {
        break missingId;
      }

      id = R.id.ads_text_view;
      TextView adsTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ads_text_view);
      if (adsTextView == null) {
        break missingId;
      }

      id = R.id.btn_remove_ads;
      TextView btnRemoveAds = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_remove_ads);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btn_remove_ads2;
      TextView btnRemoveAds2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_remove_ads2);
      if (btnRemoveAds2 == null) {
        break missingId;
      }

      id = R.id.div_downtime_tips;
      ConstraintLayout divDowntimeTips = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.div_downtime_tips);
      if (divDowntimeTips == null) {
        break missingId;
      }

      id = R.id.div_remove_ads;
      CardView divRemoveAds = (CardView) ViewBindings.findChildViewById(rootView, R.id.div_remove_ads);
      if (divRemoveAds == null) {
        break missingId;
      }

      id = R.id.div_vip_off;
      ConstraintLayout divVipOff = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.div_vip_off);
      if (divVipOff == null) {
        break missingId;
      }

      // The root is cast between lookups: a root that is not a ConstraintLayout throws a
      // ClassCastException only after the first fourteen lookups succeed, and id is untouched
      // here, so a later miss is still reported correctly.
      ConstraintLayout nativeAdsLayout = (ConstraintLayout) rootView;

      id = R.id.space_vip_off;
      // Space is the framework widget type, so the layout must declare this id on a Space or a
      // subclass of it.
      Space spaceVipOff = (Space) ViewBindings.findChildViewById(rootView, R.id.space_vip_off);
      if (spaceVipOff == null) {
        break missingId;
      }

      id = R.id.tv_vip_off_downtime;
      AppCompatTextView tvVipOffDowntime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip_off_downtime);
      if (tvVipOffDowntime == null) {
        break missingId;
      }

      id = R.id.tv_vip_off_title;
      AppCompatTextView tvVipOffTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip_off_title);
      if (tvVipOffTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_off_value;
      AppCompatTextView tvVipOffValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip_off_value);
      if (tvVipOffValue == null) {
        break missingId;
      }

      // nativeAdsLayout is passed twice, filling both the private root and the public field with
      // one object.
      return new PromotionAdsLayoutNativeContentInAppBinding(nativeAdsLayout,
          adsAppIconImageView, adsBodyTextView, adsCallToActionButton, adsCloseImageView,
          adsHeadlineTextView, adsInfoLayout, adsMediaCardView, adsMediaViewLayout, adsTextView,
          btnRemoveAds, btnRemoveAds2, divDowntimeTips, divRemoveAds, divVipOff, nativeAdsLayout,
          spaceVipOff, tvVipOffDowntime, tvVipOffTitle, tvVipOffValue);
    }
    // Only a break reaches here; getResourceName turns the recorded int id into its
    // package:id/entry form for the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
