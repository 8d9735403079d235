/*
 * Gives typed access to the sun info layout. inflate builds base_cp_fragment_sun_info and passes
 * the root to bind, which finds the path view and the seven time labels by id. A binding is
 * produced only when all eight are present. Otherwise bind throws, naming the first missing view
 * in the order the lookups run.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

/**
 * Typed references to the views of base_cp_fragment_sun_info. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpFragmentSunInfoBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout after all eight lookups succeed, so a root of
   * another class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its class is enforced only by the unchecked assignment in bind, so a different view class
   * under sun_move_path_view throws ClassCastException during bind.
   */
  @NonNull
  public final SunRiseAndSetTrendView sunMovePathView;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvSunriseTime;

  @NonNull
  public final TextView tvSunsetTime;

  @NonNull
  public final TextView tvCivilTime;

  @NonNull
  public final TextView tvTwilightTime;

  @NonNull
  public final TextView tvGoldTime;

  @NonNull
  public final TextView tvBlueTime;

  private BaseCpFragmentSunInfoBinding(@NonNull LinearLayout rootView, @NonNull SunRiseAndSetTrendView sunMovePathView, @NonNull TextView tvCurTime, @NonNull TextView tvSunriseTime, @NonNull TextView tvSunsetTime, @NonNull TextView tvCivilTime, @NonNull TextView tvTwilightTime, @NonNull TextView tvGoldTime, @NonNull TextView tvBlueTime) {
    this.rootView = rootView;
    this.sunMovePathView = sunMovePathView;
    this.tvCurTime = tvCurTime;
    this.tvSunriseTime = tvSunriseTime;
    this.tvSunsetTime = tvSunsetTime;
    this.tvCivilTime = tvCivilTime;
    this.tvTwilightTime = tvTwilightTime;
    this.tvGoldTime = tvGoldTime;
    this.tvBlueTime = tvBlueTime;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpFragmentSunInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpFragmentSunInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // needs. parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.base_cp_fragment_sun_info, parent, false);
    // Requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpFragmentSunInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with tv_gold_time and tv_blue_time both absent, the break at tv_gold_time
    // leaves id equal to R.id.tv_gold_time and the message names it. tv_blue_time is never
    // searched.
    missingId: {
      id = R.id.sun_move_path_view;
      // Finds only descendants of rootView, and yields null for an absent id, which drives the
      // break.
      SunRiseAndSetTrendView sunMovePathView = ViewBindings.findChildViewById(rootView, id);
      if (sunMovePathView == null) {
        break missingId;
      }

      id = R.id.tv_cur_time;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_sunrise_time;
      TextView tvSunriseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseTime == null) {
        break missingId;
      }

      id = R.id.tv_sunset_time;
      TextView tvSunsetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunsetTime == null) {
        break missingId;
      }

      id = R.id.tv_civil_time;
      TextView tvCivilTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCivilTime == null) {
        break missingId;
      }

      id = R.id.tv_twilight_time;
      TextView tvTwilightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTwilightTime == null) {
        break missingId;
      }

      id = R.id.tv_gold_time;
      TextView tvGoldTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldTime == null) {
        break missingId;
      }

      id = R.id.tv_blue_time;
      TextView tvBlueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueTime == null) {
        break missingId;
      }

      // Runs only after all eight views were found.
      return new BaseCpFragmentSunInfoBinding((LinearLayout) rootView, sunMovePathView, tvCurTime, tvSunriseTime, tvSunsetTime, tvCivilTime, tvTwilightTime, tvGoldTime, tvBlueTime);
    }
    // Converts id to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
