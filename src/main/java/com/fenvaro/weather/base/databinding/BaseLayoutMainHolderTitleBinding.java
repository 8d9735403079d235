/*
 * Holds typed references to the title row's views. It is inflated on its own or bound through bind
 * on an existing view, as the two JMA holder bindings do for their title_view. bind resolves three
 * children in order and throws with the first missing id's name. It then passes the same root
 * object as both the private root and the public itemViewTitle.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;

/**
 * Binding for base_layout_main_holder_title, the title row of the main screen's cards: the title,
 * and the "more" area with its arrow. The root ConstraintLayout is also itemViewTitle.
 */
public final class BaseLayoutMainHolderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemViewTitle;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so any view class under view_more passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewMore;

  private BaseLayoutMainHolderTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemViewTitle,
      @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatTextView tvTitle,
      @NonNull View viewMore) {
    this.rootView = rootView;
    this.itemViewTitle = itemViewTitle;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout params. When attachToParent is true the root is added by hand,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.base_layout_main_holder_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderTitleBinding bind(@NonNull View rootView) {
    // Stores the id being searched, so a break from the block leaves the first missing view's id
    // here.
    int id;
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_more;
      View viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for both fields. When this binding is nested, the
      // view under title_view must be a ConstraintLayout, or this throws ClassCastException.
      return new BaseLayoutMainHolderTitleBinding((ConstraintLayout) rootView, (ConstraintLayout)
          rootView, ivMore, tvTitle, viewMore);
    }
    // The message carries the qualified resource name, for example for a missing view_more, not
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
