/*
 * Binds a menu entry layout: a LinearLayout root with an icon image, a plain View named
 * itemNewPoint and a MarqueeText label. inflate builds the layout and hands it to bind, which
 * finds the three children by id and throws with the resource name of the first missing id.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class LayoutMainMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemIcon;

  /**
   * Declared as plain View, so any view type at item_new_point satisfies bind.
   */
  @NonNull
  public final View itemNewPoint;

  @NonNull
  public final MarqueeText itemText;

  private LayoutMainMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemIcon, @NonNull View itemNewPoint,
      @NonNull MarqueeText itemText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemNewPoint = itemNewPoint;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_width and layout_height are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching with addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If item_icon is present but item_new_point is not, id holds R.id.item_new_point at the break
    // and item_text is never searched.
    missingId: {
      id = R.id.item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_new_point;
      View itemNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemNewPoint == null) {
        break missingId;
      }

      id = R.id.item_text;
      MarqueeText itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutMainMenuItemBinding((LinearLayout) rootView, itemIcon, itemNewPoint,
          itemText);
    }
    // Turns the id left at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
