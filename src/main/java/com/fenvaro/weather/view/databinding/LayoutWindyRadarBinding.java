/*
 * Wraps the inflated windy radar layout and keeps a reference to each of its required child views.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind finds each child by ID and stores it in a public final field. The
 * root must be a ConstraintLayout, because bind casts it both for the private root reference and
 * for radarRoot. After that the binding does no further lookups, so callers read the fields
 * directly.
 */
package com.fenvaro.weather.view.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.R;
import com.fenvaro.weather.view.radar.windy.RadarConstraintLayout;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a
 * non-null view from the bound tree.
 */
public final class LayoutWindyRadarBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; radarRoot refers to this same view object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonAlert;

  @NonNull
  public final AppCompatImageView buttonHomeLocation;

  @NonNull
  public final AppCompatImageView buttonLayerMenu;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries this ID in the layout.
   */
  @NonNull
  public final View buttonPlay;

  @NonNull
  public final AppCompatImageView buttonSwitchMenu;

  @NonNull
  public final AppCompatImageView ivLoadedError;

  @NonNull
  public final CardView layerCard;

  @NonNull
  public final RecyclerView layerList;

  @NonNull
  public final SwitchCompat menuCheckIsoLinesSw;

  @NonNull
  public final SwitchCompat menuCheckParticlesSw;

  @NonNull
  public final AppCompatImageView radarCacheImage;

  @NonNull
  public final LinearLayout radarFailedLayout;

  @NonNull
  public final RadarConstraintLayout radarLayout;

  @NonNull
  public final ProgressBar radarProgress;

  @NonNull
  public final ConstraintLayout radarRoot;

  @NonNull
  public final LinearLayout switchList;

  @NonNull
  public final AppCompatTextView tvLoadFailed;

  private LayoutWindyRadarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonAlert, @NonNull AppCompatImageView buttonHomeLocation,
      @NonNull AppCompatImageView buttonLayerMenu, @NonNull View buttonPlay,
      @NonNull AppCompatImageView buttonSwitchMenu, @NonNull AppCompatImageView ivLoadedError,
      @NonNull CardView layerCard, @NonNull RecyclerView layerList,
      @NonNull SwitchCompat menuCheckIsoLinesSw, @NonNull SwitchCompat menuCheckParticlesSw,
      @NonNull AppCompatImageView radarCacheImage, @NonNull LinearLayout radarFailedLayout,
      @NonNull RadarConstraintLayout radarLayout, @NonNull ProgressBar radarProgress,
      @NonNull ConstraintLayout radarRoot, @NonNull LinearLayout switchList,
      @NonNull AppCompatTextView tvLoadFailed) {
    this.rootView = rootView;
    this.buttonAlert = buttonAlert;
    this.buttonHomeLocation = buttonHomeLocation;
    this.buttonLayerMenu = buttonLayerMenu;
    this.buttonPlay = buttonPlay;
    this.buttonSwitchMenu = buttonSwitchMenu;
    this.ivLoadedError = ivLoadedError;
    this.layerCard = layerCard;
    this.layerList = layerList;
    this.menuCheckIsoLinesSw = menuCheckIsoLinesSw;
    this.menuCheckParticlesSw = menuCheckParticlesSw;
    this.radarCacheImage = radarCacheImage;
    this.radarFailedLayout = radarFailedLayout;
    this.radarLayout = radarLayout;
    this.radarProgress = radarProgress;
    this.radarRoot = radarRoot;
    this.switchList = switchList;
    this.tvLoadFailed = tvLoadFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindyRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindyRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so the returned view is always the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_windy_radar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindyRadarBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error can name the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and reaching the
    // return means every lookup succeeded. Lookups run in a fixed order, so only the first missing
    // ID is reported.
    missingId: {
      id = R.id.button_alert;
      // findChildViewById searches below the given root, and a null result means no descendant
      // carries this ID.
      AppCompatImageView buttonAlert = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlert == null) {
        break missingId;
      }

      id = R.id.button_home_location;
      AppCompatImageView buttonHomeLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonHomeLocation == null) {
        break missingId;
      }

      id = R.id.button_layer_menu;
      AppCompatImageView buttonLayerMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayerMenu == null) {
        break missingId;
      }

      id = R.id.button_play;
      View buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_switch_menu;
      AppCompatImageView buttonSwitchMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchMenu == null) {
        break missingId;
      }

      id = R.id.ivLoadedError;
      AppCompatImageView ivLoadedError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadedError == null) {
        break missingId;
      }

      id = R.id.layer_card;
      CardView layerCard = ViewBindings.findChildViewById(rootView, id);
      if (layerCard == null) {
        break missingId;
      }

      id = R.id.layer_list;
      RecyclerView layerList = ViewBindings.findChildViewById(rootView, id);
      if (layerList == null) {
        break missingId;
      }

      id = R.id.menu_check_iso_lines_sw;
      SwitchCompat menuCheckIsoLinesSw = ViewBindings.findChildViewById(rootView, id);
      if (menuCheckIsoLinesSw == null) {
        break missingId;
      }

      id = R.id.menu_check_particles_sw;
      SwitchCompat menuCheckParticlesSw = ViewBindings.findChildViewById(rootView, id);
      if (menuCheckParticlesSw == null) {
        break missingId;
      }

      id = R.id.radar_cache_image;
      AppCompatImageView radarCacheImage = ViewBindings.findChildViewById(rootView, id);
      if (radarCacheImage == null) {
        break missingId;
      }

      id = R.id.radar_failed_layout;
      LinearLayout radarFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (radarFailedLayout == null) {
        break missingId;
      }

      id = R.id.radar_layout;
      RadarConstraintLayout radarLayout = ViewBindings.findChildViewById(rootView, id);
      if (radarLayout == null) {
        break missingId;
      }

      id = R.id.radar_progress;
      ProgressBar radarProgress = ViewBindings.findChildViewById(rootView, id);
      if (radarProgress == null) {
        break missingId;
      }

      // radarRoot is not looked up because it is the root view itself, cast the same way as the
      // root passed to the constructor, so it cannot be missing.
      ConstraintLayout radarRoot = (ConstraintLayout) rootView;

      id = R.id.switch_list;
      LinearLayout switchList = ViewBindings.findChildViewById(rootView, id);
      if (switchList == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      return new LayoutWindyRadarBinding((ConstraintLayout) rootView, buttonAlert,
          buttonHomeLocation, buttonLayerMenu, buttonPlay, buttonSwitchMenu, ivLoadedError,
          layerCard, layerList, menuCheckIsoLinesSw, menuCheckParticlesSw, radarCacheImage,
          radarFailedLayout, radarLayout, radarProgress, radarRoot, switchList, tvLoadFailed);
    }
    // Turns the numeric ID into its resource name for a readable message. For example, if
    // switch_list is absent, id still holds R.id.switch_list here and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time, not later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
