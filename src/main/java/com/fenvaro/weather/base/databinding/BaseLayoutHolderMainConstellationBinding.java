/*
 * Holds typed references to every view of the constellation holder layout, so callers reach them
 * as fields instead of looking each one up. Either inflate overload inflates the layout and hands
 * the root to bind. bind searches the root's children for each required id in a fixed order, fails
 * on the first absent one, and otherwise builds the instance through the private constructor. The
 * LinearLayout root doubles as holderConstellation, and the title area is wrapped in its own
 * nested BaseLayoutMainHolderTitleBinding. All fields are final, so a binding keeps pointing at
 * the one view tree it was built from.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;

/**
 * Implements ViewBinding so code that works with any binding can reach the root through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class BaseLayoutHolderMainConstellationBinding implements ViewBinding {
  /**
   * The view the binding was built from; getRoot returns it, and it is the same object stored in
   * holderConstellation.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by a child lookup: bind fills it by casting rootView, so it is the root itself under
   * a second name.
   */
  @NonNull
  public final LinearLayout holderConstellation;

  @NonNull
  public final AppCompatTextView itemConstellationContentTv;

  @NonNull
  public final AppCompatTextView itemConstellationDateTv;

  @NonNull
  public final AppCompatRatingBar itemConstellationHealthRatingbar;

  @NonNull
  public final AppCompatTextView itemConstellationHealthTv;

  @NonNull
  public final AppCompatImageView itemConstellationIcon;

  @NonNull
  public final AppCompatRatingBar itemConstellationJobRatingbar;

  @NonNull
  public final AppCompatTextView itemConstellationJobTv;

  @NonNull
  public final AppCompatRatingBar itemConstellationLoveRatingbar;

  @NonNull
  public final AppCompatTextView itemConstellationLoveTv;

  @NonNull
  public final AppCompatRatingBar itemConstellationMoneyRatingbar;

  @NonNull
  public final AppCompatTextView itemConstellationMoneyTv;

  @NonNull
  public final AppCompatTextView itemConstellationNameTv;

  @NonNull
  public final AppCompatRatingBar itemConstellationTotalRatingbar;

  @NonNull
  public final AppCompatTextView itemConstellationTotalTv;

  @NonNull
  public final AppCompatTextView itemLuckyColorTitleTv;

  @NonNull
  public final AppCompatTextView itemLuckyColorTv;

  @NonNull
  public final AppCompatTextView itemLuckyNumberTitleTv;

  @NonNull
  public final AppCompatTextView itemLuckyNumberTv;

  @NonNull
  public final AppCompatTextView itemLuckyThingTitleTv;

  @NonNull
  public final AppCompatTextView itemLuckyThingTv;

  @NonNull
  public final AppCompatImageView itemMatchConstellation;

  @NonNull
  public final AppCompatImageView itemMatchHandshake;

  @NonNull
  public final AppCompatImageView itemMatchIv;

  /**
   * Found among rootView's descendants, so it is a different view from rootView and
   * holderConstellation.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  /**
   * A nested binding over the title_view child; the title layout's own views are reached through
   * that object rather than through fields of this class.
   */
  @NonNull
  public final BaseLayoutMainHolderTitleBinding titleView;

  /**
   * Stores the views it is given without checking them. bind, its only caller here, has already
   * ensured that every argument is non-null.
   */
  private BaseLayoutHolderMainConstellationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout holderConstellation,
      @NonNull AppCompatTextView itemConstellationContentTv,
      @NonNull AppCompatTextView itemConstellationDateTv,
      @NonNull AppCompatRatingBar itemConstellationHealthRatingbar,
      @NonNull AppCompatTextView itemConstellationHealthTv,
      @NonNull AppCompatImageView itemConstellationIcon,
      @NonNull AppCompatRatingBar itemConstellationJobRatingbar,
      @NonNull AppCompatTextView itemConstellationJobTv,
      @NonNull AppCompatRatingBar itemConstellationLoveRatingbar,
      @NonNull AppCompatTextView itemConstellationLoveTv,
      @NonNull AppCompatRatingBar itemConstellationMoneyRatingbar,
      @NonNull AppCompatTextView itemConstellationMoneyTv,
      @NonNull AppCompatTextView itemConstellationNameTv,
      @NonNull AppCompatRatingBar itemConstellationTotalRatingbar,
      @NonNull AppCompatTextView itemConstellationTotalTv,
      @NonNull AppCompatTextView itemLuckyColorTitleTv,
      @NonNull AppCompatTextView itemLuckyColorTv,
      @NonNull AppCompatTextView itemLuckyNumberTitleTv,
      @NonNull AppCompatTextView itemLuckyNumberTv,
      @NonNull AppCompatTextView itemLuckyThingTitleTv,
      @NonNull AppCompatTextView itemLuckyThingTv,
      @NonNull AppCompatImageView itemMatchConstellation,
      @NonNull AppCompatImageView itemMatchHandshake,
      @NonNull AppCompatImageView itemMatchIv,
      @NonNull ConstraintLayout itemRoot,
      @NonNull BaseLayoutMainHolderTitleBinding titleView) {
    this.rootView = rootView;
    this.holderConstellation = holderConstellation;
    this.itemConstellationContentTv = itemConstellationContentTv;
    this.itemConstellationDateTv = itemConstellationDateTv;
    this.itemConstellationHealthRatingbar = itemConstellationHealthRatingbar;
    this.itemConstellationHealthTv = itemConstellationHealthTv;
    this.itemConstellationIcon = itemConstellationIcon;
    this.itemConstellationJobRatingbar = itemConstellationJobRatingbar;
    this.itemConstellationJobTv = itemConstellationJobTv;
    this.itemConstellationLoveRatingbar = itemConstellationLoveRatingbar;
    this.itemConstellationLoveTv = itemConstellationLoveTv;
    this.itemConstellationMoneyRatingbar = itemConstellationMoneyRatingbar;
    this.itemConstellationMoneyTv = itemConstellationMoneyTv;
    this.itemConstellationNameTv = itemConstellationNameTv;
    this.itemConstellationTotalRatingbar = itemConstellationTotalRatingbar;
    this.itemConstellationTotalTv = itemConstellationTotalTv;
    this.itemLuckyColorTitleTv = itemLuckyColorTitleTv;
    this.itemLuckyColorTv = itemLuckyColorTv;
    this.itemLuckyNumberTitleTv = itemLuckyNumberTitleTv;
    this.itemLuckyNumberTv = itemLuckyNumberTv;
    this.itemLuckyThingTitleTv = itemLuckyThingTitleTv;
    this.itemLuckyThingTv = itemLuckyThingTv;
    this.itemMatchConstellation = itemMatchConstellation;
    this.itemMatchHandshake = itemMatchHandshake;
    this.itemMatchIv = itemMatchIv;
    this.itemRoot = itemRoot;
    this.titleView = titleView;
  }

  /**
   * Returns the outer LinearLayout, the same instance as holderConstellation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so LayoutInflater ignores the root's layout_ attributes. The
   * caller has to set layout params if they matter.
   */
  @NonNull
  public static BaseLayoutHolderMainConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHolderMainConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become matching LayoutParams. The
    // attach flag is always false here, so any attaching happens explicitly below.
    View root = inflater.inflate(R.layout.base_layout_holder_main_constellation, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException. The binding is built from root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation: it accepts any view that already holds this layout and returns a new
   * binding on each call.
   */
  @NonNull
  public static BaseLayoutHolderMainConstellationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each successful lookup falls through to the next one; only reaching the return at the end of
    // the block skips the throw that follows it.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view message. ViewBindings.findChildViewById
      // searches below rootView and never matches rootView itself, which is why the root is taken
      // by cast.
      LinearLayout holderConstellation = (LinearLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so only one id is ever
      // reported. If both item_constellation_date_tv and item_root are absent, the message names
      // the date view because it is checked earlier.
      id = R.id.item_constellation_content_tv;
      // The found view is cast to the declared type at this assignment. A view with this id but of
      // another class therefore raises ClassCastException, not the missing-view error.
      AppCompatTextView itemConstellationContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationContentTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_date_tv;
      AppCompatTextView itemConstellationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationDateTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_health_ratingbar;
      AppCompatRatingBar itemConstellationHealthRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationHealthRatingbar == null) {
        break missingId;
      }

      id = R.id.item_constellation_health_tv;
      AppCompatTextView itemConstellationHealthTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationHealthTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_icon;
      AppCompatImageView itemConstellationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationIcon == null) {
        break missingId;
      }

      id = R.id.item_constellation_job_ratingbar;
      AppCompatRatingBar itemConstellationJobRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationJobRatingbar == null) {
        break missingId;
      }

      id = R.id.item_constellation_job_tv;
      AppCompatTextView itemConstellationJobTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationJobTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_love_ratingbar;
      AppCompatRatingBar itemConstellationLoveRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationLoveRatingbar == null) {
        break missingId;
      }

      id = R.id.item_constellation_love_tv;
      AppCompatTextView itemConstellationLoveTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationLoveTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_money_ratingbar;
      AppCompatRatingBar itemConstellationMoneyRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationMoneyRatingbar == null) {
        break missingId;
      }

      id = R.id.item_constellation_money_tv;
      AppCompatTextView itemConstellationMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationMoneyTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_name_tv;
      AppCompatTextView itemConstellationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationNameTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_total_ratingbar;
      AppCompatRatingBar itemConstellationTotalRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationTotalRatingbar == null) {
        break missingId;
      }

      id = R.id.item_constellation_total_tv;
      AppCompatTextView itemConstellationTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellationTotalTv == null) {
        break missingId;
      }

      id = R.id.item_lucky_color_title_tv;
      AppCompatTextView itemLuckyColorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLuckyColorTitleTv == null) {
        break missingId;
      }

      id = R.id.item_lucky_color_tv;
      AppCompatTextView itemLuckyColorTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLuckyColorTv == null) {
        break missingId;
      }

      id = R.id.item_lucky_number_title_tv;
      AppCompatTextView itemLuckyNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLuckyNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.item_lucky_number_tv;
      AppCompatTextView itemLuckyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLuckyNumberTv == null) {
        break missingId;
      }

      id = R.id.item_lucky_thing_title_tv;
      AppCompatTextView itemLuckyThingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLuckyThingTitleTv == null) {
        break missingId;
      }

      id = R.id.item_lucky_thing_tv;
      AppCompatTextView itemLuckyThingTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLuckyThingTv == null) {
        break missingId;
      }

      id = R.id.item_match_constellation;
      AppCompatImageView itemMatchConstellation = ViewBindings.findChildViewById(rootView, id);
      if (itemMatchConstellation == null) {
        break missingId;
      }

      id = R.id.item_match_handshake;
      AppCompatImageView itemMatchHandshake = ViewBindings.findChildViewById(rootView, id);
      if (itemMatchHandshake == null) {
        break missingId;
      }

      id = R.id.item_match_iv;
      AppCompatImageView itemMatchIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMatchIv == null) {
        break missingId;
      }

      id = R.id.item_root;
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      // Kept as a plain View because it is handed to the nested binding's bind rather than stored
      // directly.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a non-null view;
      // anything it throws propagates out of this method.
      BaseLayoutMainHolderTitleBinding binding_titleView = BaseLayoutMainHolderTitleBinding.bind(titleView);

      // Reached only when every lookup succeeded. rootView is passed twice, once as the root and
      // once as holderConstellation.
      return new BaseLayoutHolderMainConstellationBinding((LinearLayout) rootView, holderConstellation,
          itemConstellationContentTv, itemConstellationDateTv, itemConstellationHealthRatingbar,
          itemConstellationHealthTv, itemConstellationIcon, itemConstellationJobRatingbar,
          itemConstellationJobTv, itemConstellationLoveRatingbar, itemConstellationLoveTv,
          itemConstellationMoneyRatingbar, itemConstellationMoneyTv, itemConstellationNameTv,
          itemConstellationTotalRatingbar, itemConstellationTotalTv, itemLuckyColorTitleTv,
          itemLuckyColorTv, itemLuckyNumberTitleTv, itemLuckyNumberTv, itemLuckyThingTitleTv,
          itemLuckyThingTv, itemMatchConstellation, itemMatchHandshake, itemMatchIv, itemRoot,
          binding_titleView);
    }
    // id still holds the value set just before the failing lookup, because every break follows its
    // own assignment. Resources.getResourceName turns it into the package:type/entry form, for
    // example one ending in id/item_root.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as a NullPointerException carrying that name, so bind never
    // returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
