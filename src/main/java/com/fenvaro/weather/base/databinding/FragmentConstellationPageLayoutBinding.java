/*
 * Wraps the fragment_constellation_page_layout view tree and keeps a direct reference to each
 * required child, so callers avoid repeated lookups. The inflate overloads inflate the layout and
 * hand its root to bind. bind looks up every child id against that root in one fixed order and
 * stops at the first one it cannot find. Only a fully resolved tree reaches the private
 * constructor, so every public view field is non-null once an instance exists. The root must be a
 * NestedScrollView, and getRoot and contentScrollView return that same object.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.fenvaro.weather.R;

public final class FragmentConstellationPageLayoutBinding implements ViewBinding {
    /**
     * Found by the constellation_luck_things_layout id; it is the first lookup in bind, so a
     * layout without it fails before any other child is checked.
     */
    public final LinearLayout constellationLuckThingsLayout;

    /**
     * Kept private and exposed through getRoot, so ViewBinding callers receive the typed
     * NestedScrollView root.
     */
    private final NestedScrollView rootView;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field and getRoot refer to
     * one object, and changes made through either apply to both.
     */
    public final NestedScrollView contentScrollView;

    /**
     * The five rating bars (health, job, love, money, total) each pair with a text view field of
     * the same topic name, and bind checks each bar just before its text view.
     */
    public final AppCompatRatingBar itemConstellationHealthRatingbar;

    public final AppCompatTextView itemConstellationHealthTv;

    public final AppCompatRatingBar itemConstellationJobRatingbar;

    public final AppCompatTextView itemConstellationJobTv;

    public final AppCompatTextView itemConstellationLevelTv;

    public final AppCompatRatingBar itemConstellationLoveRatingbar;

    public final AppCompatTextView itemConstellationLoveTv;

    public final AppCompatRatingBar itemConstellationMoneyRatingbar;

    public final AppCompatTextView itemConstellationMoneyTv;

    public final AppCompatRatingBar itemConstellationTotalRatingbar;

    public final AppCompatTextView itemConstellationTotalTv;

    /**
     * Looked up only after every rating bar and topic text view has resolved, so a missing
     * item_content_tv is reported only when all earlier ids were found.
     */
    public final AppCompatTextView itemContentTv;

    public final AppCompatTextView itemLuckyColorTv;

    public final AppCompatTextView itemLuckyNumberTv;

    public final AppCompatTextView itemLuckySignConstellationTv;

    public final AppCompatTextView itemLuckyThingTitleTv;

    public final AppCompatTextView itemLuckyThingTv;

    /**
     * Last id checked in bind; finding it is what lets bind reach the constructor, so a new
     * required view needs another nested check in that chain.
     */
    public final FrameLayout layoutBanner;

    /**
     * Only bind calls this, after every lookup succeeded; it stores its arguments without checking
     * them, so the non-null guarantee rests on bind.
     */
    private FragmentConstellationPageLayoutBinding(NestedScrollView rootView,
            LinearLayout constellationLuckThingsLayout, NestedScrollView contentScrollView,
            AppCompatRatingBar itemConstellationHealthRatingbar,
            AppCompatTextView itemConstellationHealthTv,
            AppCompatRatingBar itemConstellationJobRatingbar, AppCompatTextView itemConstellationJobTv,
            AppCompatTextView itemConstellationLevelTv,
            AppCompatRatingBar itemConstellationLoveRatingbar,
            AppCompatTextView itemConstellationLoveTv,
            AppCompatRatingBar itemConstellationMoneyRatingbar,
            AppCompatTextView itemConstellationMoneyTv,
            AppCompatRatingBar itemConstellationTotalRatingbar,
            AppCompatTextView itemConstellationTotalTv, AppCompatTextView itemContentTv,
            AppCompatTextView itemLuckyColorTv, AppCompatTextView itemLuckyNumberTv,
            AppCompatTextView itemLuckySignConstellationTv, AppCompatTextView itemLuckyThingTitleTv,
            AppCompatTextView itemLuckyThingTv, FrameLayout layoutBanner) {
        this.rootView = rootView;
        this.constellationLuckThingsLayout = constellationLuckThingsLayout;
        this.contentScrollView = contentScrollView;
        this.itemConstellationHealthRatingbar = itemConstellationHealthRatingbar;
        this.itemConstellationHealthTv = itemConstellationHealthTv;
        this.itemConstellationJobRatingbar = itemConstellationJobRatingbar;
        this.itemConstellationJobTv = itemConstellationJobTv;
        this.itemConstellationLevelTv = itemConstellationLevelTv;
        this.itemConstellationLoveRatingbar = itemConstellationLoveRatingbar;
        this.itemConstellationLoveTv = itemConstellationLoveTv;
        this.itemConstellationMoneyRatingbar = itemConstellationMoneyRatingbar;
        this.itemConstellationMoneyTv = itemConstellationMoneyTv;
        this.itemConstellationTotalRatingbar = itemConstellationTotalRatingbar;
        this.itemConstellationTotalTv = itemConstellationTotalTv;
        this.itemContentTv = itemContentTv;
        this.itemLuckyColorTv = itemLuckyColorTv;
        this.itemLuckyNumberTv = itemLuckyNumberTv;
        this.itemLuckySignConstellationTv = itemLuckySignConstellationTv;
        this.itemLuckyThingTitleTv = itemLuckyThingTitleTv;
        this.itemLuckyThingTv = itemLuckyThingTv;
        this.layoutBanner = layoutBanner;
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against any
     * container and this call attaches the root nowhere.
     */
    public static FragmentConstellationPageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly; passing a parent with attachToParent false still lets the inflater build layout
     * parameters for that container without adding the root.
     */
    public static FragmentConstellationPageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is fixed at false so the inflater returns the layout root itself rather
        // than parent, which is the view bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_constellation_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the required ids; the view must be a NestedScrollView or
     * the root casts throw ClassCastException, and a child whose id matches but whose class
     * differs fails on its cast instead of with the missing-view message.
     */
    public static FragmentConstellationPageLayoutBinding bind(View rootView) {
        // Holds the id currently being looked up; because each failed null check falls straight
        // through to the end of the method, it still names the failing id when the error message
        // is built.
        int id;
        id = R.id.constellation_luck_things_layout;
        LinearLayout constellationLuckThingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // Each lookup is guarded in turn, so only the first missing id is reported and later ids
        // are never searched once one fails.
        if (constellationLuckThingsLayout != null) {
            // the rootView is a NestedScrollView too
            NestedScrollView contentScrollView = (NestedScrollView) rootView;

            // From here each rating bar is checked before its matching text view, in the order
            // health, job, level text, love, money, total.
            id = R.id.item_constellation_health_ratingbar;
            AppCompatRatingBar itemConstellationHealthRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (itemConstellationHealthRatingbar != null) {
                id = R.id.item_constellation_health_tv;
                AppCompatTextView itemConstellationHealthTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (itemConstellationHealthTv != null) {
                    id = R.id.item_constellation_job_ratingbar;
                    AppCompatRatingBar itemConstellationJobRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                    if (itemConstellationJobRatingbar != null) {
                        id = R.id.item_constellation_job_tv;
                        AppCompatTextView itemConstellationJobTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (itemConstellationJobTv != null) {
                            id = R.id.item_constellation_level_tv;
                            AppCompatTextView itemConstellationLevelTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (itemConstellationLevelTv != null) {
                                id = R.id.item_constellation_love_ratingbar;
                                AppCompatRatingBar itemConstellationLoveRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                if (itemConstellationLoveRatingbar != null) {
                                    id = R.id.item_constellation_love_tv;
                                    AppCompatTextView itemConstellationLoveTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (itemConstellationLoveTv != null) {
                                        id = R.id.item_constellation_money_ratingbar;
                                        AppCompatRatingBar itemConstellationMoneyRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                        if (itemConstellationMoneyRatingbar != null) {
                                            id = R.id.item_constellation_money_tv;
                                            AppCompatTextView itemConstellationMoneyTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (itemConstellationMoneyTv != null) {
                                                id = R.id.item_constellation_total_ratingbar;
                                                AppCompatRatingBar itemConstellationTotalRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                                if (itemConstellationTotalRatingbar != null) {
                                                    id = R.id.item_constellation_total_tv;
                                                    AppCompatTextView itemConstellationTotalTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (itemConstellationTotalTv != null) {
                                                        id = R.id.item_content_tv;
                                                        AppCompatTextView itemContentTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (itemContentTv != null) {
                                                            id = R.id.item_lucky_color_tv;
                                                            AppCompatTextView itemLuckyColorTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (itemLuckyColorTv != null) {
                                                                id = R.id.item_lucky_number_tv;
                                                                AppCompatTextView itemLuckyNumberTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (itemLuckyNumberTv != null) {
                                                                    id = R.id.item_lucky_sign_constellation_tv;
                                                                    AppCompatTextView itemLuckySignConstellationTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (itemLuckySignConstellationTv != null) {
                                                                        id = R.id.item_lucky_thing_title_tv;
                                                                        AppCompatTextView itemLuckyThingTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (itemLuckyThingTitleTv != null) {
                                                                            id = R.id.item_lucky_thing_tv;
                                                                            AppCompatTextView itemLuckyThingTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (itemLuckyThingTv != null) {
                                                                                id = R.id.layout_banner;
                                                                                FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                // Reaching this point means all nineteen looked-up
                                                                                // views resolved; only then is an instance built.
                                                                                if (layoutBanner != null) {
                                                                                    // The root is passed twice, once as rootView and
                                                                                    // once as contentScrollView, since both fields name
                                                                                    // the same NestedScrollView.
                                                                                    return new FragmentConstellationPageLayoutBinding((
                                                                                            NestedScrollView) rootView, constellationLuckThingsLayout,
                                                                                            contentScrollView, itemConstellationHealthRatingbar,
                                                                                            itemConstellationHealthTv, itemConstellationJobRatingbar,
                                                                                            itemConstellationJobTv, itemConstellationLevelTv,
                                                                                            itemConstellationLoveRatingbar, itemConstellationLoveTv,
                                                                                            itemConstellationMoneyRatingbar, itemConstellationMoneyTv,
                                                                                            itemConstellationTotalRatingbar, itemConstellationTotalTv,
                                                                                            itemContentTv, itemLuckyColorTv, itemLuckyNumberTv,
                                                                                            itemLuckySignConstellationTv, itemLuckyThingTitleTv,
                                                                                            itemLuckyThingTv, layoutBanner);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked example: if item_constellation_job_tv is absent, the checks for the luck layout,
        // health bar, health text and job bar pass, id is left at R.id.item_constellation_job_tv,
        // and its full resource name is fetched here for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate neither declare nor
        // catch it; the message ends with the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same NestedScrollView that contentScrollView holds.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
