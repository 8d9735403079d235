/*
 * Holds the background image, icon and type label of one base_view_jma_web_type_item view, under
 * its ConstraintLayout root. The inflate overloads build the view tree and hand it to bind. bind
 * looks up the three children in the order background, icon, label. The first one absent stops the
 * lookup and raises a NullPointerException with that id's resource name. A layout whose root is
 * not a ConstraintLayout fails at the cast in bind instead.
 */
package fenvaro.lib.weather.ui_helper.databinding;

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
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_jma_web_type_item, one map type button of the JMA web map: its background,
 * icon and name.
 */
public final class BaseViewJmaWebTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView baseJmaWebTypeIvBg;

  @NonNull
  public final AppCompatImageView baseJmaWebTypeIvIcon;

  @NonNull
  public final AppCompatTextView baseJmaWebTypeTvType;

  private BaseViewJmaWebTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView baseJmaWebTypeIvBg,
      @NonNull AppCompatImageView baseJmaWebTypeIvIcon,
      @NonNull AppCompatTextView baseJmaWebTypeTvType) {
    this.rootView = rootView;
    this.baseJmaWebTypeIvBg = baseJmaWebTypeIvBg;
    this.baseJmaWebTypeIvIcon = baseJmaWebTypeIvIcon;
    this.baseJmaWebTypeTvType = baseJmaWebTypeTvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaWebTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached anywhere, so the caller adds getRoot to a container, for example a
    // list row's parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewJmaWebTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true, so addView below does the
    // attaching and the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.base_view_jma_web_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewJmaWebTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break the variable holds exactly the id that
    // returned null. For example, with the icon absent, id is base_jma_web_type_iv_icon and the
    // label is never looked up.
    missingId: {
      id = R.id.base_jma_web_type_iv_bg;
      AppCompatImageView baseJmaWebTypeIvBg = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebTypeIvBg == null) {
        break missingId;
      }

      id = R.id.base_jma_web_type_iv_icon;
      AppCompatImageView baseJmaWebTypeIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebTypeIvIcon == null) {
        break missingId;
      }

      id = R.id.base_jma_web_type_tv_type;
      AppCompatTextView baseJmaWebTypeTvType = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebTypeTvType == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast throws a ClassCastException if
      // the layout's root is another view type.
      return new BaseViewJmaWebTypeItemBinding((ConstraintLayout) rootView, baseJmaWebTypeIvBg,
          baseJmaWebTypeIvIcon, baseJmaWebTypeTvType);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
