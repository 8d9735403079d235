/*
 * Binds the layout_feel_like_temp_chart layout to typed, final view fields so callers never look
 * views up by id themselves. Both inflate methods end in bind, which also accepts a root that was
 * inflated elsewhere. bind looks up each required child by id in a fixed order and builds the
 * binding only when every lookup found a view; otherwise it throws. The root RelativeLayout is
 * held twice, privately for getRoot and publicly as feelLikeCard, and both refer to the same
 * object.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.chart.view.CatalogView;
import com.fenvaro.weather.view.chart.view.TrendHorizontalScrollView;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;

/**
 * Instances are created only inside bind, after every looked-up child has been checked for null.
 */
public final class LayoutFeelLikeTempChartBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Same RelativeLayout object as the private root; bind obtains it by casting rootView, not by
     * an id lookup.
     */
    public final RelativeLayout feelLikeCard;

    public final CatalogView feelLikeCatalog;

    public final TrendLineChartView feelLikeChart;

    public final View feelLikePointView;

    public final TrendHorizontalScrollView feelLikeScroll;

    public final AppCompatTextView feelLikeTitle;

    public final TextView feelLikeValueNow;

    public final AppCompatImageView itemIcon;

    public final View viewDividerLine;

    /**
     * Private, so bind is the only way to build a binding; it stores the views it is given without
     * checking them again.
     */
    private LayoutFeelLikeTempChartBinding(RelativeLayout rootView,
            RelativeLayout feelLikeCard, CatalogView feelLikeCatalog,
            TrendLineChartView feelLikeChart, View feelLikePointView,
            TrendHorizontalScrollView feelLikeScroll,
            AppCompatTextView feelLikeTitle, TextView feelLikeValueNow,
            AppCompatImageView itemIcon, View viewDividerLine) {
        this.rootView = rootView;
        this.feelLikeCard = feelLikeCard;
        this.feelLikeCatalog = feelLikeCatalog;
        this.feelLikeChart = feelLikeChart;
        this.feelLikePointView = feelLikePointView;
        this.feelLikeScroll = feelLikeScroll;
        this.feelLikeTitle = feelLikeTitle;
        this.feelLikeValueNow = feelLikeValueNow;
        this.itemIcon = itemIcon;
        this.viewDividerLine = viewDividerLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root is detached and the caller decides
     * where it goes.
     */
    public static LayoutFeelLikeTempChartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    public static LayoutFeelLikeTempChartBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // rather than parent, which is what bind must receive; parent only supplies layout params
        // here.
        View root = inflater.inflate(R.layout.layout_feel_like_temp_chart, parent, false);
        // Attaching after inflation adds the root as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be this layout's RelativeLayout, or the cast on the next line throws
     * ClassCastException before any lookup runs.
     */
    public static LayoutFeelLikeTempChartBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            RelativeLayout feelLikeCard = (RelativeLayout) rootView;

            // Each lookup stores its id before searching, so a break leaves the failing id in
            // place for the message. The checks run in field order: with both feelLikeChart and
            // itemIcon absent, the reported id is feelLikeChart's.
            id = R.id.feelLikeCatalog;
            CatalogView feelLikeCatalog = (CatalogView) ViewBindings.findChildViewById(rootView, id);
            if (feelLikeCatalog == null) {
                break missingId;
            }

            id = R.id.feelLikeChart;
            TrendLineChartView feelLikeChart = (TrendLineChartView) ViewBindings.findChildViewById(rootView, id);
            if (feelLikeChart == null) {
                break missingId;
            }

            id = R.id.feelLikePointView;
            View feelLikePointView = ViewBindings.findChildViewById(rootView, id);
            if (feelLikePointView == null) {
                break missingId;
            }

            id = R.id.feelLikeScroll;
            TrendHorizontalScrollView feelLikeScroll = (TrendHorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (feelLikeScroll == null) {
                break missingId;
            }

            id = R.id.feelLikeTitle;
            AppCompatTextView feelLikeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (feelLikeTitle == null) {
                break missingId;
            }

            id = R.id.feelLikeValueNow;
            TextView feelLikeValueNow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (feelLikeValueNow == null) {
                break missingId;
            }

            id = R.id.itemIcon;
            AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.viewDividerLine;
            View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerLine == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; rootView is cast again to fill the
            // private root field.
            return new LayoutFeelLikeTempChartBinding((RelativeLayout) rootView, feelLikeCard,
                    feelLikeCatalog, feelLikeChart, feelLikePointView, feelLikeScroll,
                    feelLikeTitle, feelLikeValueNow, itemIcon, viewDividerLine);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception rather than returning null means a caller never holds a
        // binding with missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
