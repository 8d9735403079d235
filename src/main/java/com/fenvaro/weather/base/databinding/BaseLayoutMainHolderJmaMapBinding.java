/*
 * Binds base_layout_main_holder_jma_map: a root CardView, two inner cards, a FrameLayout, a
 * progress bar and a nested title row. The title row is exposed as a
 * BaseLayoutMainHolderTitleBinding. bind takes the root as holderJmaMapCard before any lookup. It
 * then resolves four child ids and finally binds the title view through the title binding's own
 * bind. The first missing id ends the process with a NullPointerException naming it.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvaro.weather.base.R;
import android.widget.FrameLayout;

/**
 * Binding for base_layout_main_holder_jma_map.
 */
public final class BaseLayoutMainHolderJmaMapBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView and getRoot(), so there is no separate card under a
   * holder_jma_map_card id.
   */
  @NonNull
  public final CardView holderJmaMapCard;

  @NonNull
  public final CardView holderVolcano;

  @NonNull
  public final CardView jmaMapCard;

  @NonNull
  public final FrameLayout jmaMapLayout;

  @NonNull
  public final ProgressBar jmaMapPb;

  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  private BaseLayoutMainHolderJmaMapBinding(@NonNull CardView rootView,
      @NonNull CardView holderJmaMapCard,
      @NonNull CardView holderVolcano,
      @NonNull CardView jmaMapCard,
      @NonNull FrameLayout jmaMapLayout,
      @NonNull ProgressBar jmaMapPb,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderJmaMapCard = holderJmaMapCard;
    this.holderVolcano = holderVolcano;
    this.jmaMapCard = jmaMapCard;
    this.jmaMapLayout = jmaMapLayout;
    this.jmaMapPb = jmaMapPb;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderJmaMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMainHolderJmaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. A true attachToParent requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.base_layout_main_holder_jma_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMainHolderJmaMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // holderJmaMapCard is the root itself: the list hides and shows the whole item through it.
      CardView holderJmaMapCard = (CardView) rootView;

      // The CardView cast above runs before any id is assigned. A non-CardView root therefore
      // fails with ClassCastException and never reaches the missing-view message.
      id = R.id.holder_volcano;
      CardView holderVolcano = ViewBindings.findChildViewById(rootView, id);
      if (holderVolcano == null) {
        break missingId;
      }

      id = R.id.jma_map_card;
      CardView jmaMapCard = ViewBindings.findChildViewById(rootView, id);
      if (jmaMapCard == null) {
        break missingId;
      }

      id = R.id.jma_map_layout;
      // The lookup result is cast to FrameLayout on assignment. Another view class under
      // jma_map_layout throws ClassCastException rather than being reported as missing.
      FrameLayout jmaMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (jmaMapLayout == null) {
        break missingId;
      }

      id = R.id.jma_map_pb;
      ProgressBar jmaMapPb = ViewBindings.findChildViewById(rootView, id);
      if (jmaMapPb == null) {
        break missingId;
      }

      id = R.id.title_view;
      // The title is fetched as a plain View and typed by the nested bind call below, not by a
      // cast here.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested bind throws its own exception naming a missing child of the title row, such as
      // tv_title. That happens before this binding is constructed.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      return new BaseLayoutMainHolderJmaMapBinding((CardView) rootView, holderJmaMapCard,
          holderVolcano, jmaMapCard, jmaMapLayout, jmaMapPb, binding_titleView);
    }
    // Names one of the four ids looked up here. holderJmaMapCard never gets here because it is the
    // root, not a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
