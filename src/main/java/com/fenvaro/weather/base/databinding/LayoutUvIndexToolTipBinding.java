/*
 * Binds the UV index tooltip layout: a CardView root with one MarqueeText exposed as value.
 * inflate builds the layout and passes its root to bind, which finds value by ID and throws with
 * the resource name if it is absent.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class LayoutUvIndexToolTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MarqueeText value;

  /**
   * Private; only bind creates instances, after confirming value is non-null.
   */
  private LayoutUvIndexToolTipBinding(@NonNull CardView rootView, @NonNull MarqueeText value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUvIndexToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUvIndexToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_uv_index_tool_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUvIndexToolTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.value;
      // Casts to MarqueeText, so the view under this ID must be of that class or a subclass.
      MarqueeText value = (MarqueeText) ViewBindings.findChildViewById(rootView, R.id.value);
      if (value == null) {
        break missingId;
      }

      return new LayoutUvIndexToolTipBinding((CardView) rootView, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
