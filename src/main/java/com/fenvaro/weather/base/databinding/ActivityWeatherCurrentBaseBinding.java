/*
 * Wraps the activity_weather_current_base layout and exposes typed references to its views. These
 * are a scroll container, an item list, a Lottie icon, main temperature and description text, a
 * health button row with its icon, a divider, a banner container and the title-bar binding. Both
 * inflate overloads inflate the layout and pass the root to bind. bind checks ten child ids in
 * turn and builds the instance through the private constructor only when all are found; otherwise
 * it throws, naming the first missing id. The root view is stored twice, as rootView and
 * activityRoot.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.R;

public final class ActivityWeatherCurrentBaseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout activityRoot;

    @NonNull
    public final AppCompatImageView healthMoreIv;

    /**
     * Typed as LottieAnimationView, so the child under iv_main_ic must be that widget class or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivMainIc;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final LinearLayout layoutHealthBtn;

    @NonNull
    public final RecyclerView layoutItems;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutPagerTitleBaseBinding titleView;

    @NonNull
    public final AppCompatTextView tvMainDescribe;

    @NonNull
    public final AppCompatTextView tvMainTemp;

    /**
     * Held as a plain View, so any widget class satisfies its lookup as long as the id exists.
     */
    @NonNull
    public final View viewDividerLine;

    /**
     * Private, so only bind can create an instance, and only after every lookup succeeds.
     */
    private ActivityWeatherCurrentBaseBinding(@NonNull LinearLayout rootView,
                                              @NonNull LinearLayout activityRoot, @NonNull AppCompatImageView healthMoreIv,
                                              @NonNull LottieAnimationView ivMainIc, @NonNull FrameLayout layoutBanner,
                                              @NonNull LinearLayout layoutHealthBtn, @NonNull RecyclerView layoutItems,
                                              @NonNull NestedScrollView nestedScrollView,
                                              @NonNull LayoutPagerTitleBaseBinding titleView,
                                              @NonNull AppCompatTextView tvMainDescribe, @NonNull AppCompatTextView tvMainTemp,
                                              @NonNull View viewDividerLine) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.healthMoreIv = healthMoreIv;
        this.ivMainIc = ivMainIc;
        this.layoutBanner = layoutBanner;
        this.layoutHealthBtn = layoutHealthBtn;
        this.layoutItems = layoutItems;
        this.nestedScrollView = nestedScrollView;
        this.titleView = titleView;
        this.tvMainDescribe = tvMainDescribe;
        this.tvMainTemp = tvMainTemp;
        this.viewDividerLine = viewDividerLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherCurrentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherCurrentBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root rather
        // than parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_weather_current_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups decides which id is reported. The title binding is built partway
     * through, so if tv_main_temp is missing, healthMoreIv through tv_main_describe are found, the
     * title binding is created and then dropped, and the message names tv_main_temp.
     */
    @NonNull
    public static ActivityWeatherCurrentBaseBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId:
        {
            final LinearLayout activityRoot = (LinearLayout) rootView;

            // The ids mix camelCase and snake_case names; R fields carry resource names exactly as
            // declared, so each must be referenced in that exact form.
            id = R.id.healthMoreIv;
            AppCompatImageView healthMoreIv = ViewBindings.findChildViewById(rootView, id);
            if (healthMoreIv == null) {
                break missingId;
            }

            id = R.id.iv_main_ic;
            LottieAnimationView ivMainIc = ViewBindings.findChildViewById(rootView, id);
            if (ivMainIc == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.layout_health_btn;
            LinearLayout layoutHealthBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutHealthBtn == null) {
                break missingId;
            }

            id = R.id.layoutItems;
            RecyclerView layoutItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutItems == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Built before the remaining lookups, so its binding work runs even when a later child
            // turns out to be missing.
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            id = R.id.tv_main_describe;
            AppCompatTextView tvMainDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvMainDescribe == null) {
                break missingId;
            }

            id = R.id.tv_main_temp;
            AppCompatTextView tvMainTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTemp == null) {
                break missingId;
            }

            id = R.id.view_divider_line;
            View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerLine == null) {
                break missingId;
            }

            return new ActivityWeatherCurrentBaseBinding((LinearLayout) rootView, activityRoot,
                    healthMoreIv, ivMainIc, layoutBanner, layoutHealthBtn, layoutItems,
                    nestedScrollView, binding_titleView, tvMainDescribe, tvMainTemp, viewDividerLine
            );
        }
        // Only reached through a break, with id holding the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
