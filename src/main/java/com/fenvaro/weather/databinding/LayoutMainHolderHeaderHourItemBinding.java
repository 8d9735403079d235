/*
 * Binds one hourly entry of the header: a LinearLayout root with an animation icon, a TextView and
 * a LinearLayout for rain probability, a MarqueeText temperature and a time text view. inflate
 * builds the layout and delegates to bind, which finds five children by id and throws naming the
 * first missing one. itemRoot is the root view itself, not a found child.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class LayoutMainHolderHeaderHourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView iconView;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayout itemRoot;

  /**
   * Declared as a plain TextView, so any TextView subclass at rainProbTv satisfies bind.
   */
  @NonNull
  public final TextView rainProbTv;

  @NonNull
  public final LinearLayout rainProbView;

  @NonNull
  public final MarqueeText tempTv;

  @NonNull
  public final AppCompatTextView timeTv;

  private LayoutMainHolderHeaderHourItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView iconView, @NonNull LinearLayout itemRoot,
      @NonNull TextView rainProbTv, @NonNull LinearLayout rainProbView,
      @NonNull MarqueeText tempTv, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.itemRoot = itemRoot;
    this.rainProbTv = rainProbTv;
    this.rainProbView = rainProbView;
    this.tempTv = tempTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderHeaderHourItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's size attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderHeaderHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment, when asked for, is done by addView on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_holder_header_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderHeaderHourItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order iconView, rainProbTv, rainProbView, tempTv, timeTv; if tempTv is
    // missing, the first three are found, id holds R.id.tempTv and the message names it.
    missingId: {
      id = R.id.iconView;
      LottieAnimationView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException before rainProbTv is searched.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.rainProbTv;
      TextView rainProbTv = ViewBindings.findChildViewById(rootView, id);
      if (rainProbTv == null) {
        break missingId;
      }

      id = R.id.rainProbView;
      LinearLayout rainProbView = ViewBindings.findChildViewById(rootView, id);
      if (rainProbView == null) {
        break missingId;
      }

      id = R.id.tempTv;
      MarqueeText tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new LayoutMainHolderHeaderHourItemBinding((LinearLayout) rootView, iconView, itemRoot,
          rainProbTv, rainProbView, tempTv, timeTv);
    }
    // Builds the message from the resource name of the id left at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
