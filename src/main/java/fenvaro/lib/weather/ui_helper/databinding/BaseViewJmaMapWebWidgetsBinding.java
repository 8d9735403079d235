/*
 * Binds the base_view_jma_map_web_widgets layout, a ConstraintLayout root holding four
 * AppCompatImageView controls, a ProgressBar, six type entries and two container layouts. Each
 * type entry is an included view wrapped in a BaseViewJmaWebTypeItemBinding, so bind here also
 * triggers six nested binds. Control runs from inflate into bind, which resolves the thirteen
 * child ids in a fixed order and stops at the first one absent. The returned binding therefore
 * exposes every required widget as a non-null field, and callers reach a type entry's inner views
 * through its nested binding.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fenvaro.lib.weather.ui_helper.R;

/**
 * Binding for base_view_jma_map_web_widgets.
 */
public final class BaseViewJmaMapWebWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four of the plain controls are AppCompatImageView instances, while baseJmaWebBtnLoading is a
   * ProgressBar even though its name groups it with them.
   */
  @NonNull
  public final AppCompatImageView baseJmaWebBtnCloseSettings;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnFullscreen;

  @NonNull
  public final ProgressBar baseJmaWebBtnLoading;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnRefresh;

  @NonNull
  public final AppCompatImageView baseJmaWebBtnType;

  /**
   * The six type fields all share BaseViewJmaWebTypeItemBinding, so the inner views of each entry
   * have the same names and types and differ only by which included view they were bound from.
   */
  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeEarthquake;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeHimawari;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeTide;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeTyphoon;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeVolcano;

  @NonNull
  public final BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeWarning;

  /**
   * The two ConstraintLayout containers are looked up last, after all nested type entries have
   * been bound.
   */
  @NonNull
  public final ConstraintLayout baseJmaWebDivBtn;

  @NonNull
  public final ConstraintLayout baseJmaWebDivSettings;

  private BaseViewJmaMapWebWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView baseJmaWebBtnCloseSettings,
      @NonNull AppCompatImageView baseJmaWebBtnFullscreen,
      @NonNull ProgressBar baseJmaWebBtnLoading,
      @NonNull AppCompatImageView baseJmaWebBtnRefresh,
      @NonNull AppCompatImageView baseJmaWebBtnType,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeEarthquake,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeHimawari,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeTide,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeTyphoon,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeVolcano,
      @NonNull BaseViewJmaWebTypeItemBinding baseJmaWebBtnTypeWarning,
      @NonNull ConstraintLayout baseJmaWebDivBtn,
      @NonNull ConstraintLayout baseJmaWebDivSettings) {
    this.rootView = rootView;
    this.baseJmaWebBtnCloseSettings = baseJmaWebBtnCloseSettings;
    this.baseJmaWebBtnFullscreen = baseJmaWebBtnFullscreen;
    this.baseJmaWebBtnLoading = baseJmaWebBtnLoading;
    this.baseJmaWebBtnRefresh = baseJmaWebBtnRefresh;
    this.baseJmaWebBtnType = baseJmaWebBtnType;
    this.baseJmaWebBtnTypeEarthquake = baseJmaWebBtnTypeEarthquake;
    this.baseJmaWebBtnTypeHimawari = baseJmaWebBtnTypeHimawari;
    this.baseJmaWebBtnTypeTide = baseJmaWebBtnTypeTide;
    this.baseJmaWebBtnTypeTyphoon = baseJmaWebBtnTypeTyphoon;
    this.baseJmaWebBtnTypeVolcano = baseJmaWebBtnTypeVolcano;
    this.baseJmaWebBtnTypeWarning = baseJmaWebBtnTypeWarning;
    this.baseJmaWebDivBtn = baseJmaWebDivBtn;
    this.baseJmaWebDivSettings = baseJmaWebDivSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the ConstraintLayout bound in bind, which is the view to add to a parent or
    // set as content when inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static BaseViewJmaMapWebWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewJmaMapWebWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, so bind runs on the same
    // root whichever way the caller asked; attaching happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_view_jma_map_web_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewJmaMapWebWidgetsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup so that a break leaves the failing id behind; for
    // example, if base_jma_web_btn_type_tide is absent, the earthquake and himawari entries have
    // already been bound and the message names the tide id.
    missingId: {
      id = R.id.base_jma_web_btn_close_settings;
      AppCompatImageView baseJmaWebBtnCloseSettings = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnCloseSettings == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_fullscreen;
      AppCompatImageView baseJmaWebBtnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnFullscreen == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_loading;
      ProgressBar baseJmaWebBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnLoading == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_refresh;
      AppCompatImageView baseJmaWebBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnRefresh == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_type;
      AppCompatImageView baseJmaWebBtnType = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnType == null) {
        break missingId;
      }

      id = R.id.base_jma_web_btn_type_earthquake;
      // Type entries are fetched as plain View and then bound, because the field holds the entry's
      // binding rather than the view; the nested bind throws its own NullPointerException naming
      // an inner id if the entry lacks one of its children, before the remaining ids here are
      // checked.
      View baseJmaWebBtnTypeEarthquake = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeEarthquake == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeEarthquake = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeEarthquake);

      id = R.id.base_jma_web_btn_type_himawari;
      View baseJmaWebBtnTypeHimawari = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeHimawari == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeHimawari = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeHimawari);

      id = R.id.base_jma_web_btn_type_tide;
      View baseJmaWebBtnTypeTide = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeTide == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeTide = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeTide);

      id = R.id.base_jma_web_btn_type_typhoon;
      View baseJmaWebBtnTypeTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeTyphoon == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeTyphoon = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeTyphoon);

      id = R.id.base_jma_web_btn_type_volcano;
      View baseJmaWebBtnTypeVolcano = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeVolcano == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeVolcano = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeVolcano);

      id = R.id.base_jma_web_btn_type_warning;
      View baseJmaWebBtnTypeWarning = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebBtnTypeWarning == null) {
        break missingId;
      }
      BaseViewJmaWebTypeItemBinding binding_baseJmaWebBtnTypeWarning = BaseViewJmaWebTypeItemBinding.bind(baseJmaWebBtnTypeWarning);

      id = R.id.base_jma_web_div_btn;
      ConstraintLayout baseJmaWebDivBtn = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebDivBtn == null) {
        break missingId;
      }

      id = R.id.base_jma_web_div_settings;
      ConstraintLayout baseJmaWebDivSettings = ViewBindings.findChildViewById(rootView, id);
      if (baseJmaWebDivSettings == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, which upholds the @NonNull contract on
      // the fields.
      return new BaseViewJmaMapWebWidgetsBinding((ConstraintLayout) rootView,
          baseJmaWebBtnCloseSettings, baseJmaWebBtnFullscreen, baseJmaWebBtnLoading,
          baseJmaWebBtnRefresh, baseJmaWebBtnType, binding_baseJmaWebBtnTypeEarthquake,
          binding_baseJmaWebBtnTypeHimawari, binding_baseJmaWebBtnTypeTide,
          binding_baseJmaWebBtnTypeTyphoon, binding_baseJmaWebBtnTypeVolcano,
          binding_baseJmaWebBtnTypeWarning, baseJmaWebDivBtn, baseJmaWebDivSettings);
    }
    // This line is reached only after a break; the message pairs the fixed prefix with the
    // package:id/name form of the id, giving a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
