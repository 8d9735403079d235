/*
 * Binds one entry of the constellation list: a ConstraintLayout root with a date text, an icon and
 * a name text. bind looks the three children up in a fixed order, stops at the first one that is
 * absent and reports it by resource name. The inflate overloads only create the tree and pass it
 * to bind.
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
 * Binding for layout_constellation_type_item.
 */
public final class LayoutConstellationTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemConstellationDateTv;

  @NonNull
  public final AppCompatImageView itemConstellationIcon;

  @NonNull
  public final AppCompatTextView itemConstellationNameTv;

  private LayoutConstellationTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemConstellationDateTv,
      @NonNull AppCompatImageView itemConstellationIcon,
      @NonNull AppCompatTextView itemConstellationNameTv) {
    this.rootView = rootView;
    this.itemConstellationDateTv = itemConstellationDateTv;
    this.itemConstellationIcon = itemConstellationIcon;
    this.itemConstellationNameTv = itemConstellationNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConstellationTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConstellationTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens in the next
    // step, which calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_constellation_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConstellationTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, while a complete set
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.item_constellation_date_tv;
      // findChildViewById is generic, so the AppCompatTextView type is inferred from this
      // assignment. A view of another class under this id fails with a ClassCastException rather
      // than being skipped.
      AppCompatTextView itemConstellationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationDateTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_icon;
      AppCompatImageView itemConstellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationIcon == null) {
        break missingId;
      }

      id = R.id.item_constellation_name_tv;
      AppCompatTextView itemConstellationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationNameTv == null) {
        break missingId;
      }

      return new LayoutConstellationTypeItemBinding((ConstraintLayout) rootView,
          itemConstellationDateTv, itemConstellationIcon, itemConstellationNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
