/*
 * Wraps the activity_weather_data_source layout. It exposes a settings content area holding a
 * radio group with four radio buttons and a confirm control, plus a banner container and the
 * title-bar binding. Both inflate overloads inflate the layout and forward the root to bind. bind
 * looks up every required child by id and builds the instance via the private constructor when all
 * are present; otherwise it throws, naming the first missing id. Each radio button is its own
 * field, found by its own id rather than through the group.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.weather.base.R;

public final class ActivityWeatherDataSourceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout activityRoot;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout settingContentLayout;

    /**
     * Typed as TextView, so the child under setting_okay_button may be any TextView subclass, a
     * Button included.
     */
    @NonNull
    public final TextView settingOkayButton;

    /**
     * Each of the four radio buttons is resolved by its own id and is required; a layout lacking
     * any of them fails in bind.
     */
    @NonNull
    public final RadioButton settingRadioButton1;

    @NonNull
    public final RadioButton settingRadioButton2;

    @NonNull
    public final RadioButton settingRadioButton3;

    @NonNull
    public final RadioButton settingRadioButton4;

    /**
     * Looked up after the buttons, so a missing button is reported before a missing group.
     */
    @NonNull
    public final RadioGroup settingRadioGroup;

    @NonNull
    public final LayoutPagerTitleBaseBinding titleView;

    private ActivityWeatherDataSourceBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout activityRoot, @NonNull FrameLayout layoutBanner,
                                             @NonNull LinearLayout settingContentLayout, @NonNull TextView settingOkayButton,
                                             @NonNull RadioButton settingRadioButton1, @NonNull RadioButton settingRadioButton2,
                                             @NonNull RadioButton settingRadioButton3, @NonNull RadioButton settingRadioButton4,
                                             @NonNull RadioGroup settingRadioGroup,
                                             @NonNull LayoutPagerTitleBaseBinding titleView) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.layoutBanner = layoutBanner;
        this.settingContentLayout = settingContentLayout;
        this.settingOkayButton = settingOkayButton;
        this.settingRadioButton1 = settingRadioButton1;
        this.settingRadioButton2 = settingRadioButton2;
        this.settingRadioButton3 = settingRadioButton3;
        this.settingRadioButton4 = settingRadioButton4;
        this.settingRadioGroup = settingRadioGroup;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflate; the caller attaches getRoot() where needed.
     */
    @NonNull
    public static ActivityWeatherDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherDataSourceBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only contributes layout params; the attach happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_weather_data_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order fixes which id is reported. For example, if setting_radio_button3 is absent,
     * buttons 1 and 2 are found, id is R.id.setting_radio_button3 when the block exits, and the
     * group and title view are never looked up.
     */
    @NonNull
    public static ActivityWeatherDataSourceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The root doubles as activityRoot; a root of any other type fails here with
            // ClassCastException.
            final LinearLayout activityRoot = (LinearLayout) rootView;

            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.setting_content_layout;
            LinearLayout settingContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingContentLayout == null) {
                break missingId;
            }

            id = R.id.setting_okay_button;
            TextView settingOkayButton = ViewBindings.findChildViewById(rootView, id);
            if (settingOkayButton == null) {
                break missingId;
            }

            id = R.id.setting_radio_button1;
            RadioButton settingRadioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioButton1 == null) {
                break missingId;
            }

            id = R.id.setting_radio_button2;
            RadioButton settingRadioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioButton2 == null) {
                break missingId;
            }

            id = R.id.setting_radio_button3;
            RadioButton settingRadioButton3 = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioButton3 == null) {
                break missingId;
            }

            id = R.id.setting_radio_button4;
            RadioButton settingRadioButton4 = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioButton4 == null) {
                break missingId;
            }

            id = R.id.setting_radio_group;
            RadioGroup settingRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingRadioGroup == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Created only after the title child is confirmed non-null; it is the last step before
            // construction.
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            return new ActivityWeatherDataSourceBinding((LinearLayout) rootView, activityRoot,
                    layoutBanner, settingContentLayout, settingOkayButton, settingRadioButton1,
                    settingRadioButton2, settingRadioButton3, settingRadioButton4, settingRadioGroup,
                    binding_titleView);
        }
        // Resolves the id from the failed step into a package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
