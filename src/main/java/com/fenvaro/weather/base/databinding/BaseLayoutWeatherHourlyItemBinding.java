/*
 * Binds an hourly weather item whose ConstraintLayout root holds a plain View, a nested
 * ConstraintLayout, a CurveView, a LottieAnimationView, several text views and a LinearLayout.
 * inflate builds the tree from base_layout_weather_hourly_item. bind resolves nine children by ID
 * in a fixed order and also exposes the root a second time as itemView. Construction succeeds only
 * when every lookup finds a view; the first null ends the lookups and raises a
 * NullPointerException with that ID's resource name.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.curve.CurveView;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class BaseLayoutWeatherHourlyItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so bind stores the lookup result without a cast and accepts any view
     * type under empty_view.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final ConstraintLayout itemContent;

    @NonNull
    public final CurveView itemCurveTemp;

    @NonNull
    public final LottieAnimationView itemIvHour;

    @NonNull
    public final AppCompatTextView itemTempTv;

    @NonNull
    public final MarqueeText itemTvDate;

    @NonNull
    public final TextView itemTvProb;

    @NonNull
    public final AppCompatTextView itemTvTime;

    /**
     * The same object as rootView; bind takes it from a cast of the root instead of a child
     * lookup.
     */
    @NonNull
    public final ConstraintLayout itemView;

    @NonNull
    public final LinearLayout precipitationDayProbView;

    private BaseLayoutWeatherHourlyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull View emptyView, @NonNull ConstraintLayout itemContent,
            @NonNull CurveView itemCurveTemp, @NonNull LottieAnimationView itemIvHour,
            @NonNull AppCompatTextView itemTempTv, @NonNull MarqueeText itemTvDate,
            @NonNull TextView itemTvProb, @NonNull AppCompatTextView itemTvTime,
            @NonNull ConstraintLayout itemView, @NonNull LinearLayout precipitationDayProbView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.itemContent = itemContent;
        this.itemCurveTemp = itemCurveTemp;
        this.itemIvHour = itemIvHour;
        this.itemTempTv = itemTempTv;
        this.itemTvDate = itemTvDate;
        this.itemTvProb = itemTvProb;
        this.itemTvTime = itemTvTime;
        this.itemView = itemView;
        this.precipitationDayProbView = precipitationDayProbView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutWeatherHourlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutWeatherHourlyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false. The flag is honoured only by addView below, which needs
        // parent to be non-null when it is true.
        View root = inflater.inflate(R.layout.base_layout_weather_hourly_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutWeatherHourlyItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Each lookup runs only if all earlier ones succeeded, so the reported ID is the earliest
        // missing one in this order.
        missingId: {
            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.item_content;
            ConstraintLayout itemContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }

            id = R.id.item_curve_temp;
            CurveView itemCurveTemp = (CurveView) ViewBindings.findChildViewById(rootView, id);
            if (itemCurveTemp == null) {
                break missingId;
            }

            id = R.id.item_iv_hour;
            LottieAnimationView itemIvHour = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (itemIvHour == null) {
                break missingId;
            }

            id = R.id.item_temp_tv;
            AppCompatTextView itemTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTempTv == null) {
                break missingId;
            }

            id = R.id.item_tv_date;
            MarqueeText itemTvDate = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
            if (itemTvDate == null) {
                break missingId;
            }

            id = R.id.item_tv_prob;
            TextView itemTvProb = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTvProb == null) {
                break missingId;
            }

            id = R.id.item_tv_time;
            AppCompatTextView itemTvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTvTime == null) {
                break missingId;
            }

            // No lookup here, so id still holds item_tv_time. The cast uses the root, not a child,
            // and cannot take the missing-view path.
            ConstraintLayout itemView = (ConstraintLayout) rootView;

            id = R.id.precipitation_day_prob_view;
            // Looked up after itemView is set. If this one is null, id has just been set to
            // precipitation_day_prob_view, so that name appears in the message.
            LinearLayout precipitationDayProbView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (precipitationDayProbView == null) {
                break missingId;
            }

            return new BaseLayoutWeatherHourlyItemBinding((ConstraintLayout) rootView, emptyView,
                    itemContent, itemCurveTemp, itemIvHour, itemTempTv, itemTvDate, itemTvProb,
                    itemTvTime, itemView, precipitationDayProbView);
        }
        // For example, if item_curve_temp is absent, the block breaks after two successful lookups
        // and the message reports item_curve_temp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
