/*
 * Wraps an inflated guide screen layout in an object that holds each required child view as a
 * typed field. inflate creates the view tree and hands it to bind. bind looks up every view by id
 * and either builds the binding or throws, naming the first id it could not find. After that,
 * callers reach the screen's views only through these fields and getRoot, all fixed at
 * construction.
 */
package com.kuxun.weather.lib_common_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weather.lib_common_api.R;
import com.weather.lib_common_api.ad.LargeNativeAdAutoView;
import com.weather.lib_common_api.ui.guide.GuideLocationView;
import com.weather.lib_common_api.ui.view.CursorIndicatorView;

/**
 * Typed handles on the views of R.layout.activity_launch_guide: the guide pager, its cursor and
 * next button, the title card, the two native ad slots and the location request view.
 */
public final class ActivityLaunchGuideBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. bind casts the given root to FrameLayout,
     * so the layout's root element must be one.
     */
    private final FrameLayout rootView;

    public final FrameLayout divAdPlaceHolder;

    public final LinearLayout divBottomCard;

    public final CursorIndicatorView divCursor;

    public final GuideLocationView divLocationView;

    /**
     * This and divNativeAd2 are two separate views of the same ad class. Both ids must exist in
     * the layout or bind fails.
     */
    public final LargeNativeAdAutoView divNativeAd;

    public final LargeNativeAdAutoView divNativeAd2;

    public final LinearLayout divTitleDetail;

    public final TextView tvDetail;

    public final TextView tvNext;

    public final TextView tvTitle;

    public final ViewPager2 viewPager2;

    /**
     * Private, so instances come only from bind after every view has been found, which means no
     * field is ever null.
     */
    private ActivityLaunchGuideBinding(FrameLayout rootView, FrameLayout divAdPlaceHolder,
            LinearLayout divBottomCard, CursorIndicatorView divCursor,
            GuideLocationView divLocationView, LargeNativeAdAutoView divNativeAd,
            LargeNativeAdAutoView divNativeAd2, LinearLayout divTitleDetail, TextView tvDetail,
            TextView tvNext, TextView tvTitle, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.divAdPlaceHolder = divAdPlaceHolder;
        this.divBottomCard = divBottomCard;
        this.divCursor = divCursor;
        this.divLocationView = divLocationView;
        this.divNativeAd = divNativeAd;
        this.divNativeAd2 = divNativeAd2;
        this.divTitleDetail = divTitleDetail;
        this.tvDetail = tvDetail;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.viewPager2 = viewPager2;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * detached.
     */
    public static ActivityLaunchGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLaunchGuideBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can take layout params from
        // it without adding the view. Adding happens next, and only on request.
        View root = inflater.inflate(R.layout.activity_launch_guide, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works for any root whose descendants carry all eleven ids, including a view inflated
     * elsewhere from the same layout. The search covers the root's descendants, not the root
     * itself.
     */
    public static ActivityLaunchGuideBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching and leaves the labelled block on a
        // miss. After the block, id therefore holds the first absent view in field order. Only a
        // full set of views reaches the return.
        missingId: {
            id = R.id.div_ad_place_holder;
            // The result is cast to the declared type at this assignment, so a view with this id
            // but of another class throws ClassCastException instead of counting as missing.
            FrameLayout divAdPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (divAdPlaceHolder == null) {
                break missingId;
            }

            id = R.id.div_bottom_card;
            LinearLayout divBottomCard = ViewBindings.findChildViewById(rootView, id);
            if (divBottomCard == null) {
                break missingId;
            }

            id = R.id.div_cursor;
            CursorIndicatorView divCursor = ViewBindings.findChildViewById(rootView, id);
            if (divCursor == null) {
                break missingId;
            }

            id = R.id.div_location_view;
            GuideLocationView divLocationView = ViewBindings.findChildViewById(rootView, id);
            if (divLocationView == null) {
                break missingId;
            }

            id = R.id.div_native_ad;
            LargeNativeAdAutoView divNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (divNativeAd == null) {
                break missingId;
            }

            id = R.id.div_native_ad2;
            LargeNativeAdAutoView divNativeAd2 = ViewBindings.findChildViewById(rootView, id);
            if (divNativeAd2 == null) {
                break missingId;
            }

            id = R.id.div_title_detail;
            LinearLayout divTitleDetail = ViewBindings.findChildViewById(rootView, id);
            if (divTitleDetail == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded.
            return new ActivityLaunchGuideBinding((FrameLayout) rootView, divAdPlaceHolder,
                    divBottomCard, divCursor, divLocationView, divNativeAd, divNativeAd2,
                    divTitleDetail, tvDetail, tvNext, tvTitle, viewPager2);
        }
        // getResourceName gives the full package, type and entry name of the missing id, for
        // example one ending in id/tv_next when only that view is absent. The exception is
        // unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
