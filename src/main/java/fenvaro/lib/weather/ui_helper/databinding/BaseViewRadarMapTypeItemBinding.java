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
 * Binding for base_view_radar_map_type_item, one layer button of the radar map: its background,
 * icon and name.
 */
public final class BaseViewRadarMapTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView baseRadarMapTypeIvBg;

  @NonNull
  public final AppCompatImageView baseRadarMapTypeIvIcon;

  @NonNull
  public final AppCompatTextView baseRadarMapTypeTvType;

  private BaseViewRadarMapTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView baseRadarMapTypeIvBg,
      @NonNull AppCompatImageView baseRadarMapTypeIvIcon,
      @NonNull AppCompatTextView baseRadarMapTypeTvType) {
    this.rootView = rootView;
    this.baseRadarMapTypeIvBg = baseRadarMapTypeIvBg;
    this.baseRadarMapTypeIvIcon = baseRadarMapTypeIvIcon;
    this.baseRadarMapTypeTvType = baseRadarMapTypeTvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRadarMapTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewRadarMapTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_view_radar_map_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewRadarMapTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_radar_map_type_iv_bg;
      AppCompatImageView baseRadarMapTypeIvBg = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTypeIvBg == null) {
        break missingId;
      }

      id = R.id.base_radar_map_type_iv_icon;
      AppCompatImageView baseRadarMapTypeIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTypeIvIcon == null) {
        break missingId;
      }

      id = R.id.base_radar_map_type_tv_type;
      AppCompatTextView baseRadarMapTypeTvType = ViewBindings.findChildViewById(rootView, id);
      if (baseRadarMapTypeTvType == null) {
        break missingId;
      }

      return new BaseViewRadarMapTypeItemBinding((ConstraintLayout) rootView,
          baseRadarMapTypeIvBg, baseRadarMapTypeIvIcon, baseRadarMapTypeTvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
