/*
 * Binds the daily row of the share recycler layout: an icon, a date, a temperature and a
 * rain-probability text inside its own container. inflate inflates
 * R.layout.layout_share_recycler_daily_item and passes the root to bind. bind finds five child
 * views by id, throws a NullPointerException that names the first missing one, and otherwise
 * returns a holder in which the root ConstraintLayout also fills viewRoot.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;

public final class LayoutShareRecyclerDailyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView rainProbTv;

  @NonNull
  public final LinearLayout rainProbView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTemp;

  /**
   * The root itself, cast in bind rather than looked up, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private LayoutShareRecyclerDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView rainProbTv,
      @NonNull LinearLayout rainProbView, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvTemp, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rainProbTv = rainProbTv;
    this.rainProbView = rainProbView;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareRecyclerDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareRecyclerDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from that parent; a
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_share_recycler_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareRecyclerDailyItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up; a null result breaks out with id still set to it, for
    // example R.id.tv_date when only the date view is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rain_prob_tv;
      // The cast accepts any TextView subclass; any other class throws a ClassCastException rather
      // than the missing-view error.
      TextView rainProbTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.rain_prob_tv);
      if (rainProbTv == null) {
        break missingId;
      }

      id = R.id.rain_prob_view;
      LinearLayout rainProbView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rain_prob_view);
      if (rainProbView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_temp);
      if (tvTemp == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; it is checked only after all five lookups
      // succeed.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new LayoutShareRecyclerDailyItemBinding((ConstraintLayout) rootView, ivIcon, rainProbTv,
          rainProbView, tvDate, tvTemp, viewRoot);
    }
    // Only a break reaches here; getResourceName turns the int id into a readable package:id/entry
    // name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
