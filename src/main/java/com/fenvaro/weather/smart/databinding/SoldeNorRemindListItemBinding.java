/*
 * Binds one row of a reminder list: a title, a content text, and left and right button texts under
 * a ConstraintLayout root. bind checks the four views in nested tests, in the order left button,
 * right button, content, title. It returns a binding only from the innermost test, and any failed
 * lookup falls through to one error path.
 */
package com.fenvaro.weather.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.smart.R;

/**
 * Binding for smart_alert_remind_list_item.
 */
public final class SoldeNorRemindListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private SoldeNorRemindListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBtnLeft, @NonNull TextView tvBtnRight, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoldeNorRemindListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoldeNorRemindListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row itself is returned; a true attachToParent then adds it
    // to a parent that must not be null.
    View root = inflater.inflate(R.layout.smart_alert_remind_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoldeNorRemindListItemBinding bind(@NonNull View rootView) {
    // Each level sets id before its lookup, so falling out of the nesting leaves id on the first
    // view not found.
    int id = R.id.tv_btn_left;
    TextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
    if (tvBtnLeft != null) {
      id = R.id.tv_btn_right;
      TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight != null) {
        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent != null) {
          id = R.id.tv_title;
          TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle != null) {
            return new SoldeNorRemindListItemBinding((ConstraintLayout) rootView, tvBtnLeft,
                tvBtnRight, tvContent, tvTitle);
          }
        }
      }
    }
    // For example, with the title absent but the other three present, id is tv_title and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
