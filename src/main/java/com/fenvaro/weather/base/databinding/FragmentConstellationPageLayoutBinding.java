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

/**
 * Holds typed references to the views of one inflated page layout. Every view is required, so an
 * instance exists only when each one was found under the root.
 */
public final class FragmentConstellationPageLayoutBinding implements ViewBinding {
    public final LinearLayout constellationLuckThingsLayout;

    /**
     * Kept private and exposed only through getRoot. It is the same NestedScrollView object that
     * contentScrollView refers to.
     */
    private final NestedScrollView rootView;

    public final NestedScrollView contentScrollView;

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

    public final AppCompatTextView itemContentTv;

    public final AppCompatTextView itemLuckyColorTv;

    public final AppCompatTextView itemLuckyNumberTv;

    public final AppCompatTextView itemLuckySignConstellationTv;

    public final AppCompatTextView itemLuckyThingTitleTv;

    public final AppCompatTextView itemLuckyThingTv;

    public final FrameLayout layoutBanner;

    /**
     * Private so that instances come only from bind, which has already rejected any null view
     * before calling this.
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
     * With no parent, the root gets no layout params from a container and stays detached.
     */
    public static FragmentConstellationPageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; the root is added afterwards when attachToParent is
     * true. In that case parent must be non-null, or addView throws a NullPointerException.
     */
    public static FragmentConstellationPageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent together with false lets the inflater build layout params suited to that
        // parent without adding the view yet.
        View root = inflater.inflate(2131493102, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by resource id in a fixed order and stops at the first null
     * result. Reordering the lookups changes which id is reported when several views are absent.
     */
    public static FragmentConstellationPageLayoutBinding bind(View rootView) {
        // Reassigned before every lookup, so after a failed check it still holds the id that
        // failed. The message at the end resolves that id.
        int id;
        id = 2131296804;
        // If this first lookup fails, the root is never cast and control goes straight to the
        // missing-view message.
        LinearLayout constellationLuckThingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (constellationLuckThingsLayout != null) {
            // the rootView is a NestedScrollView too
            NestedScrollView contentScrollView = (NestedScrollView) rootView;

            id = 2131297228;
            AppCompatRatingBar itemConstellationHealthRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (itemConstellationHealthRatingbar != null) {
                id = 2131297229;
                AppCompatTextView itemConstellationHealthTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (itemConstellationHealthTv != null) {
                    id = 2131297231;
                    AppCompatRatingBar itemConstellationJobRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                    if (itemConstellationJobRatingbar != null) {
                        id = 2131297232;
                        AppCompatTextView itemConstellationJobTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (itemConstellationJobTv != null) {
                            id = 2131297233;
                            AppCompatTextView itemConstellationLevelTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (itemConstellationLevelTv != null) {
                                id = 2131297234;
                                AppCompatRatingBar itemConstellationLoveRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                if (itemConstellationLoveRatingbar != null) {
                                    id = 2131297235;
                                    AppCompatTextView itemConstellationLoveTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (itemConstellationLoveTv != null) {
                                        id = 2131297236;
                                        AppCompatRatingBar itemConstellationMoneyRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                        if (itemConstellationMoneyRatingbar != null) {
                                            id = 2131297237;
                                            AppCompatTextView itemConstellationMoneyTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (itemConstellationMoneyTv != null) {
                                                id = 2131297239;
                                                AppCompatRatingBar itemConstellationTotalRatingbar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                                if (itemConstellationTotalRatingbar != null) {
                                                    id = 2131297240;
                                                    AppCompatTextView itemConstellationTotalTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (itemConstellationTotalTv != null) {
                                                        id = 2131297242;
                                                        AppCompatTextView itemContentTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (itemContentTv != null) {
                                                            id = 2131297262;
                                                            AppCompatTextView itemLuckyColorTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (itemLuckyColorTv != null) {
                                                                id = 2131297264;
                                                                AppCompatTextView itemLuckyNumberTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (itemLuckyNumberTv != null) {
                                                                    id = 2131297265;
                                                                    AppCompatTextView itemLuckySignConstellationTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (itemLuckySignConstellationTv != null) {
                                                                        id = 2131297266;
                                                                        AppCompatTextView itemLuckyThingTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (itemLuckyThingTitleTv != null) {
                                                                            id = 2131297267;
                                                                            AppCompatTextView itemLuckyThingTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (itemLuckyThingTv != null) {
                                                                                id = 2131297412;
                                                                                FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (layoutBanner != null) {
                                                                                    // The root appears twice here, once as the private
                                                                                    // rootView and once as contentScrollView, so both
                                                                                    // fields point at one view.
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
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message and throws Resources.NotFoundException if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers that catch that type also catch a
        // missing-view failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The return type is narrowed to NestedScrollView, so callers get the scroll view without
     * casting.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
