package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.photo.PhotoView;

public final class ActivityTodayAstronomicalBinding implements ViewBinding {
    /**
     * Same object as the private rootView; bind casts the root once and passes it into both
     * constructor slots.
     */
    @NonNull
    public final LinearLayout activityRoot;

    @NonNull
    public final AppCompatTextView astCopyrightName;

    @NonNull
    public final AppCompatTextView astDate;

    @NonNull
    public final AppCompatTextView astExplanation;

    @NonNull
    public final PhotoView astImage;

    @NonNull
    public final AppCompatTextView astTitle;

    @NonNull
    public final AppCompatTextView errorTextTv;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final LinearLayout loadingErrorLayout;

    @NonNull
    public final ProgressBar loadingPb;

    @NonNull
    public final Button refreshBtn;

    /**
     * Returned by getRoot; because it is typed LinearLayout, bind throws ClassCastException if the
     * layout's root is any other view type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the included title bar, built from the child found under title_view
     * rather than stored as a raw View.
     */
    @NonNull
    public final LayoutPagerTitleBaseBinding titleView;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ActivityTodayAstronomicalBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout activityRoot, @NonNull AppCompatTextView astCopyrightName,
                                             @NonNull AppCompatTextView astDate, @NonNull AppCompatTextView astExplanation,
                                             @NonNull PhotoView astImage, @NonNull AppCompatTextView astTitle,
                                             @NonNull AppCompatTextView errorTextTv, @NonNull FrameLayout layoutBanner,
                                             @NonNull LinearLayout loadingErrorLayout, @NonNull ProgressBar loadingPb,
                                             @NonNull Button refreshBtn, @NonNull LayoutPagerTitleBaseBinding titleView) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.astCopyrightName = astCopyrightName;
        this.astDate = astDate;
        this.astExplanation = astExplanation;
        this.astImage = astImage;
        this.astTitle = astTitle;
        this.errorTextTv = errorTextTv;
        this.layoutBanner = layoutBanner;
        this.loadingErrorLayout = loadingErrorLayout;
        this.loadingPb = loadingPb;
        this.refreshBtn = refreshBtn;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static ActivityTodayAstronomicalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTodayAstronomicalBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while the
        // attach is done explicitly below; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.activity_today_astronomical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before binding, so if a required child is missing the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up children in the listed order and leaves at the first null. For example, if ast_date
     * is absent, ast_copyright_name is found first, id stays at R.id.ast_date, the message names
     * that id, and the later views are never looked up.
     */
    @NonNull
    public static ActivityTodayAstronomicalBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw; the label
        // and the later String share a name, which Java allows because labels and variables are in
        // separate namespaces.
        missingId:
        {
            // The root itself is the activity root, so it needs no lookup.
            final LinearLayout activityRoot = (LinearLayout) rootView;

            id = R.id.ast_copyright_name;
            AppCompatTextView astCopyrightName = ViewBindings.findChildViewById(rootView, id);
            if (astCopyrightName == null) {
                break missingId;
            }

            id = R.id.ast_date;
            AppCompatTextView astDate = ViewBindings.findChildViewById(rootView, id);
            if (astDate == null) {
                break missingId;
            }

            id = R.id.ast_explanation;
            AppCompatTextView astExplanation = ViewBindings.findChildViewById(rootView, id);
            if (astExplanation == null) {
                break missingId;
            }

            id = R.id.ast_image;
            PhotoView astImage = ViewBindings.findChildViewById(rootView, id);
            if (astImage == null) {
                break missingId;
            }

            id = R.id.ast_title;
            AppCompatTextView astTitle = ViewBindings.findChildViewById(rootView, id);
            if (astTitle == null) {
                break missingId;
            }

            id = R.id.error_text_tv;
            AppCompatTextView errorTextTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTextTv == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.loading_error_layout;
            LinearLayout loadingErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorLayout == null) {
                break missingId;
            }

            id = R.id.loading_pb;
            ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }

            id = R.id.refresh_btn;
            Button refreshBtn = ViewBindings.findChildViewById(rootView, id);
            if (refreshBtn == null) {
                break missingId;
            }

            id = R.id.title_view;
            // Taken as a plain View because the included layout is wrapped by its own binding
            // class in the next step.
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            return new ActivityTodayAstronomicalBinding((LinearLayout) rootView, activityRoot,
                    astCopyrightName, astDate, astExplanation, astImage, astTitle, errorTextTv,
                    layoutBanner, loadingErrorLayout, loadingPb, refreshBtn, binding_titleView);
        }
        // getResourceName turns the numeric id into a package:type/entry name, so the message
        // shows which layout entry is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
