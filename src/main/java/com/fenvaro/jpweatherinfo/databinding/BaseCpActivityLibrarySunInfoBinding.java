/*
 * Binds typed fields to the views of one layout. inflate creates the root and passes it to bind,
 * which looks up each required child by id, wraps the included layout in its own binding, and
 * either returns the full set or throws naming the first id it could not find. Lookups run in
 * field order, so the exception reports whichever missing view comes first.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.jpweatherinfo.R;

/**
 * Typed references to the views of base_cp_activity_library_sun_info. The constructor is private, so instances come only
 * from bind or inflate.
 */
public final class BaseCpActivityLibrarySunInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivCaledarSelect;

  @NonNull
  public final BaseCpFragmentSunInfoBinding includeInfoLayout;

  @NonNull
  public final FrameLayout divAdLayout;

  private BaseCpActivityLibrarySunInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivCaledarSelect, @NonNull BaseCpFragmentSunInfoBinding includeInfoLayout, @NonNull FrameLayout divAdLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivCaledarSelect = ivCaledarSelect;
    this.includeInfoLayout = includeInfoLayout;
    this.divAdLayout = divAdLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpActivityLibrarySunInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpActivityLibrarySunInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while attaching stays under this
    // method's control. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.base_cp_activity_library_sun_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCpActivityLibrarySunInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_caledar_select;
      ImageView ivCaledarSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCaledarSelect == null) {
        break missingId;
      }

      id = R.id.include_info_layout;
      // Looked up as a plain View because the included layout is wrapped by its own binding class
      // on the next step.
      View includeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeInfoLayout == null) {
        break missingId;
      }
      BaseCpFragmentSunInfoBinding binding_includeInfoLayout = BaseCpFragmentSunInfoBinding.bind(includeInfoLayout);

      id = R.id.div_ad_layout;
      FrameLayout divAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (divAdLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BaseCpActivityLibrarySunInfoBinding((LinearLayout) rootView, ivBack, tvTitle, ivCaledarSelect, binding_includeInfoLayout, divAdLayout);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
