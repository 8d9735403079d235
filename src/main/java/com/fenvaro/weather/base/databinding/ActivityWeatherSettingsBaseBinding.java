/*
 * Holds typed references to the views of the activity_weather_settings_base layout, so screen code
 * can reach them without doing its own lookups. inflate builds the view tree from that layout and
 * hands the root to bind. bind looks up every required child by ID, wraps the R.id.titleView child
 * in a LayoutPagerTitleBaseBinding, and passes everything to the private constructor. If any
 * required child is absent, bind throws a NullPointerException naming that ID, so a binding object
 * exists only when every looked-up child was found. The fields are final, so a binding stays tied
 * to the one tree it was built from; a new tree needs a new bind or inflate call.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.view.NestedScrollLayout;

/**
 * Instances come only from bind, called directly or through either inflate, because the
 * constructor is private. Each public field is a final reference into one view tree. Nothing here
 * sets text, switch states or listeners, and nothing keeps views in step with stored settings, so
 * all of that work falls to the code that holds the binding.
 */
public final class ActivityWeatherSettingsBaseBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. bind passes the same root object here and, unchanged, as
     * activityRoot, so the two always refer to one ConstraintLayout. A root of any other class
     * fails the cast in bind with a ClassCastException, so no binding is ever built around it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every field is non-null once bind returns, because bind gives up at the first lookup that
     * comes back null. AppCompatImageView fields such as this one are checked against their
     * declared class by the cast inside the generic lookup, so a layout element of an unrelated
     * class under this ID throws ClassCastException in bind.
     */
    @NonNull
    public final AppCompatImageView aboutPrivacyMore;

    /**
     * MarqueeText fields hold the project's own text widget. bind only finds and casts them, so
     * any text they show is set by the caller or by the layout itself.
     */
    @NonNull
    public final MarqueeText aboutPrivacyTitle;

    /**
     * ConstraintLayout fields are found by ID like the rest. Because
     * ViewBindings.findChildViewById searches only the children of the root and their descendants,
     * none of them can be the root itself; activityRoot is the one ConstraintLayout field taken
     * from the root.
     */
    @NonNull
    public final ConstraintLayout aboutPrivacyView;

    @NonNull
    public final AppCompatImageView aboutRateMore;

    @NonNull
    public final MarqueeText aboutRateTitle;

    @NonNull
    public final ConstraintLayout aboutRateView;

    /**
     * Sits between the rate and update fields because all fields, constructor parameters and
     * lookups in bind follow alphabetical order of their names. That order decides which ID the
     * exception names when several are absent from a layout.
     */
    @NonNull
    public final MarqueeText aboutTitle;

    @NonNull
    public final AppCompatImageView aboutUpdateMore;

    @NonNull
    public final MarqueeText aboutUpdateTitle;

    @NonNull
    public final ConstraintLayout aboutUpdateView;

    /**
     * Not looked up by ID. bind casts the root itself into this field, so it is the same object
     * that getRoot returns, and code needing the root container may use either.
     */
    @NonNull
    public final ConstraintLayout activityRoot;

    @NonNull
    public final ConstraintLayout animationView;

    @NonNull
    public final MarqueeText animationViewTitle;

    /**
     * SwitchCompat fields expose a checked state that the caller reads and writes. This class
     * registers no listener, so toggling one changes nothing until the holding code attaches one.
     */
    @NonNull
    public final SwitchCompat animationViewValue;

    /**
     * Content-suffixed fields relate to the Title and View fields of the same prefix by name only.
     * The binding does not link them, and the layout decides where each one sits.
     */
    @NonNull
    public final MarqueeText displayDatasourceContent;

    @NonNull
    public final MarqueeText displayDatasourceTitle;

    @NonNull
    public final ConstraintLayout displayDatasourceView;

    @NonNull
    public final MarqueeText displayDateFormatContent;

    @NonNull
    public final MarqueeText displayDateFormatTitle;

    @NonNull
    public final ConstraintLayout displayDateFormatView;

    @NonNull
    public final MarqueeText displayFontSizeContent;

    @NonNull
    public final MarqueeText displayFontSizeTitle;

    @NonNull
    public final ConstraintLayout displayFontSizeView;

    @NonNull
    public final MarqueeText displayFontStyleContent;

    @NonNull
    public final MarqueeText displayFontStyleTitle;

    @NonNull
    public final ConstraintLayout displayFontStyleView;

    @NonNull
    public final MarqueeText displayRadarContent;

    /**
     * Declared as plain View, so the lookup in bind accepts an element of any view class under
     * this ID. Callers get only View methods, such as visibility changes, without adding a cast of
     * their own.
     */
    @NonNull
    public final View displayRadarNewPoint;

    @NonNull
    public final MarqueeText displayRadarTitle;

    @NonNull
    public final ConstraintLayout displayRadarView;

    @NonNull
    public final MarqueeText displayShadowAlphaContent;

    @NonNull
    public final MarqueeText displayShadowAlphaTitle;

    @NonNull
    public final ConstraintLayout displayShadowAlphaView;

    @NonNull
    public final MarqueeText displayThemeContent;

    @NonNull
    public final MarqueeText displayThemeTitle;

    @NonNull
    public final ConstraintLayout displayThemeView;

    /**
     * Unlike the other Content-suffixed fields, which are MarqueeText, this one is a SwitchCompat.
     * Code that treats every Content field as text will not compile against it.
     */
    @NonNull
    public final SwitchCompat displayTimeFormatContent;

    @NonNull
    public final MarqueeText displayTimeFormatTitle;

    @NonNull
    public final ConstraintLayout displayTimeFormatView;

    @NonNull
    public final MarqueeText displayTitle;

    @NonNull
    public final AppCompatImageView feedbackMore;

    @NonNull
    public final MarqueeText feedbackTitle;

    @NonNull
    public final ConstraintLayout feedbackView;

    /**
     * Declared as AppCompatTextView rather than MarqueeText, and the lookup casts to exactly this
     * type. Changing the widget class in the layout therefore means changing this field type, the
     * constructor parameter and the local in bind together, or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView hotCount;

    @NonNull
    public final AppCompatImageView hotMore;

    @NonNull
    public final MarqueeText hotTitle;

    @NonNull
    public final ConstraintLayout hotView;

    /**
     * A FrameLayout found like any other child. This class adds nothing to it, so any children
     * beyond those the layout declares must be added by the holding code.
     */
    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final MarqueeText notificationAudioContent;

    @NonNull
    public final SwitchCompat notificationAudioSw;

    /**
     * Another AppCompatTextView among mostly MarqueeText titles; the same type rule as for
     * hotCount applies if the layout element changes class.
     */
    @NonNull
    public final AppCompatTextView notificationAudioTitle;

    @NonNull
    public final ConstraintLayout notificationAudioView;

    @NonNull
    public final MarqueeText notificationReadyContent;

    @NonNull
    public final MarqueeText notificationReadyTitle;

    @NonNull
    public final ConstraintLayout notificationReadyView;

    /**
     * A ConstraintLayout whose name lacks the View suffix the other containers use; bind looks it
     * up and null-checks it no differently.
     */
    @NonNull
    public final ConstraintLayout notificationSmartInfo;

    @NonNull
    public final MarqueeText notificationSmartInfoTitle;

    @NonNull
    public final MarqueeText notificationSmartNext;

    @NonNull
    public final MarqueeText notificationStyleContent;

    @NonNull
    public final MarqueeText notificationStyleTitle;

    @NonNull
    public final ConstraintLayout notificationStyleView;

    /**
     * Alphabetical order places this before notificationViewContent, notificationViewSw and
     * notificationViewTitle, and bind checks it first among them.
     */
    @NonNull
    public final ConstraintLayout notificationView;

    @NonNull
    public final MarqueeText notificationViewContent;

    @NonNull
    public final SwitchCompat notificationViewSw;

    @NonNull
    public final MarqueeText notificationViewTitle;

    @NonNull
    public final MarqueeText notifyTitle;

    @NonNull
    public final MarqueeText pushAlertContent;

    @NonNull
    public final MarqueeText pushAlertTitle;

    @NonNull
    public final ConstraintLayout pushAlertView;

    @NonNull
    public final MarqueeText pushDailyContent;

    @NonNull
    public final MarqueeText pushDailyTitle;

    @NonNull
    public final ConstraintLayout pushDailyView;

    /**
     * Like the other SwitchCompat fields, its state starts as the layout defines it and is not
     * restored from settings here.
     */
    @NonNull
    public final SwitchCompat pushSummarySw;

    @NonNull
    public final AppCompatTextView pushSummaryTitle;

    @NonNull
    public final ConstraintLayout pushSummaryView;

    @NonNull
    public final MarqueeText pushTempContent;

    @NonNull
    public final MarqueeText pushTempTitle;

    @NonNull
    public final ConstraintLayout pushTempView;

    @NonNull
    public final MarqueeText pushTitle;

    /**
     * A LinearLayout found by ID. It is not the root, which is always the ConstraintLayout held in
     * rootView and activityRoot.
     */
    @NonNull
    public final LinearLayout settingContentView;

    /**
     * The project's own scroll container, held only as a reference. Scroll position and any
     * listeners belong to the caller, and a fresh bind of a new tree starts from whatever the
     * layout defines.
     */
    @NonNull
    public final NestedScrollLayout settingScroll;

    @NonNull
    public final MarqueeText themeTitle;

    @NonNull
    public final ConstraintLayout themeView;

    @NonNull
    public final MarqueeText themeViewTitle;

    /**
     * A third AppCompatTextView among mostly MarqueeText titles; its type must match the layout
     * element for the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatTextView themeViewValue;

    /**
     * Unlike every other field this is a binding, not a view. bind finds the child with ID
     * titleView as a plain View and hands it to LayoutPagerTitleBaseBinding.bind, so its widgets
     * are reached through this object rather than through fields here.
     */
    @NonNull
    public final LayoutPagerTitleBaseBinding titleView;

    @NonNull
    public final MarqueeText unitPrecipitationContent;

    @NonNull
    public final MarqueeText unitPrecipitationTitle;

    @NonNull
    public final ConstraintLayout unitPrecipitationView;

    @NonNull
    public final MarqueeText unitPressureContent;

    @NonNull
    public final MarqueeText unitPressureTitle;

    @NonNull
    public final ConstraintLayout unitPressureView;

    @NonNull
    public final MarqueeText unitTempContent;

    @NonNull
    public final MarqueeText unitTempTitle;

    /**
     * Example of the order rule: if a layout dropped both unitTempView and widgetsTitle, bind
     * would stop at unitTempView, and only that name would appear in the message, because the
     * widgets lookups never run.
     */
    @NonNull
    public final ConstraintLayout unitTempView;

    @NonNull
    public final MarqueeText unitTitle;

    @NonNull
    public final MarqueeText unitVisibilityContent;

    @NonNull
    public final MarqueeText unitVisibilityTitle;

    @NonNull
    public final ConstraintLayout unitVisibilityView;

    @NonNull
    public final MarqueeText unitWindContent;

    @NonNull
    public final MarqueeText unitWindTitle;

    @NonNull
    public final ConstraintLayout unitWindView;

    /**
     * The first of seven LinearLayout fields with the viewSetting prefix. All are looked up the
     * same way, and this class gives none of them special treatment.
     */
    @NonNull
    public final LinearLayout viewSettingAbout;

    @NonNull
    public final LinearLayout viewSettingDisplay;

    @NonNull
    public final LinearLayout viewSettingNotify;

    @NonNull
    public final LinearLayout viewSettingPush;

    @NonNull
    public final LinearLayout viewSettingTheme;

    @NonNull
    public final LinearLayout viewSettingUnit;

    @NonNull
    public final LinearLayout viewSettingWidgets;

    @NonNull
    public final AppCompatImageView widgetsMore;

    @NonNull
    public final MarqueeText widgetsTitle;

    @NonNull
    public final ConstraintLayout widgetsView;

    /**
     * Plain View like displayRadarNewPoint, so only its absence, never its class, can fail the
     * lookup. It is the last-but-one check in bind.
     */
    @NonNull
    public final View widgetsViewNewPoint;

    /**
     * The final check in bind. If only this ID is absent, every earlier lookup has already run,
     * and the exception names widgetsViewTitle.
     */
    @NonNull
    public final MarqueeText widgetsViewTitle;

    /**
     * Private, so only bind can create an instance, and only after every lookup has succeeded.
     * Parameters follow the same alphabetical order as the fields, so adding a view means
     * inserting it at the matching spot in the field list, this parameter list, the assignments
     * and the call in bind. Swapping two parameters of the same type compiles without error and
     * silently crosses the fields.
     */
    private ActivityWeatherSettingsBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView aboutPrivacyMore, @NonNull MarqueeText aboutPrivacyTitle,
            @NonNull ConstraintLayout aboutPrivacyView, @NonNull AppCompatImageView aboutRateMore,
            @NonNull MarqueeText aboutRateTitle, @NonNull ConstraintLayout aboutRateView,
            @NonNull MarqueeText aboutTitle, @NonNull AppCompatImageView aboutUpdateMore,
            @NonNull MarqueeText aboutUpdateTitle, @NonNull ConstraintLayout aboutUpdateView,
            @NonNull ConstraintLayout activityRoot, @NonNull ConstraintLayout animationView,
            @NonNull MarqueeText animationViewTitle, @NonNull SwitchCompat animationViewValue,
            @NonNull MarqueeText displayDatasourceContent,
            @NonNull MarqueeText displayDatasourceTitle,
            @NonNull ConstraintLayout displayDatasourceView,
            @NonNull MarqueeText displayDateFormatContent,
            @NonNull MarqueeText displayDateFormatTitle,
            @NonNull ConstraintLayout displayDateFormatView,
            @NonNull MarqueeText displayFontSizeContent,
            @NonNull MarqueeText displayFontSizeTitle, @NonNull ConstraintLayout displayFontSizeView,
            @NonNull MarqueeText displayFontStyleContent,
            @NonNull MarqueeText displayFontStyleTitle,
            @NonNull ConstraintLayout displayFontStyleView,
            @NonNull MarqueeText displayRadarContent, @NonNull View displayRadarNewPoint,
            @NonNull MarqueeText displayRadarTitle, @NonNull ConstraintLayout displayRadarView,
            @NonNull MarqueeText displayShadowAlphaContent,
            @NonNull MarqueeText displayShadowAlphaTitle,
            @NonNull ConstraintLayout displayShadowAlphaView,
            @NonNull MarqueeText displayThemeContent, @NonNull MarqueeText displayThemeTitle,
            @NonNull ConstraintLayout displayThemeView,
            @NonNull SwitchCompat displayTimeFormatContent,
            @NonNull MarqueeText displayTimeFormatTitle,
            @NonNull ConstraintLayout displayTimeFormatView, @NonNull MarqueeText displayTitle,
            @NonNull AppCompatImageView feedbackMore, @NonNull MarqueeText feedbackTitle,
            @NonNull ConstraintLayout feedbackView, @NonNull AppCompatTextView hotCount,
            @NonNull AppCompatImageView hotMore, @NonNull MarqueeText hotTitle,
            @NonNull ConstraintLayout hotView, @NonNull FrameLayout layoutBanner,
            @NonNull MarqueeText notificationAudioContent,
            @NonNull SwitchCompat notificationAudioSw,
            @NonNull AppCompatTextView notificationAudioTitle,
            @NonNull ConstraintLayout notificationAudioView,
            @NonNull MarqueeText notificationReadyContent,
            @NonNull MarqueeText notificationReadyTitle,
            @NonNull ConstraintLayout notificationReadyView,
            @NonNull ConstraintLayout notificationSmartInfo,
            @NonNull MarqueeText notificationSmartInfoTitle,
            @NonNull MarqueeText notificationSmartNext,
            @NonNull MarqueeText notificationStyleContent,
            @NonNull MarqueeText notificationStyleTitle,
            @NonNull ConstraintLayout notificationStyleView,
            @NonNull ConstraintLayout notificationView,
            @NonNull MarqueeText notificationViewContent, @NonNull SwitchCompat notificationViewSw,
            @NonNull MarqueeText notificationViewTitle, @NonNull MarqueeText notifyTitle,
            @NonNull MarqueeText pushAlertContent, @NonNull MarqueeText pushAlertTitle,
            @NonNull ConstraintLayout pushAlertView, @NonNull MarqueeText pushDailyContent,
            @NonNull MarqueeText pushDailyTitle, @NonNull ConstraintLayout pushDailyView,
            @NonNull SwitchCompat pushSummarySw, @NonNull AppCompatTextView pushSummaryTitle,
            @NonNull ConstraintLayout pushSummaryView, @NonNull MarqueeText pushTempContent,
            @NonNull MarqueeText pushTempTitle, @NonNull ConstraintLayout pushTempView,
            @NonNull MarqueeText pushTitle, @NonNull LinearLayout settingContentView,
            @NonNull NestedScrollLayout settingScroll, @NonNull MarqueeText themeTitle,
            @NonNull ConstraintLayout themeView, @NonNull MarqueeText themeViewTitle,
            @NonNull AppCompatTextView themeViewValue,
            @NonNull LayoutPagerTitleBaseBinding titleView,
            @NonNull MarqueeText unitPrecipitationContent,
            @NonNull MarqueeText unitPrecipitationTitle,
            @NonNull ConstraintLayout unitPrecipitationView,
            @NonNull MarqueeText unitPressureContent, @NonNull MarqueeText unitPressureTitle,
            @NonNull ConstraintLayout unitPressureView, @NonNull MarqueeText unitTempContent,
            @NonNull MarqueeText unitTempTitle, @NonNull ConstraintLayout unitTempView,
            @NonNull MarqueeText unitTitle, @NonNull MarqueeText unitVisibilityContent,
            @NonNull MarqueeText unitVisibilityTitle,
            @NonNull ConstraintLayout unitVisibilityView, @NonNull MarqueeText unitWindContent,
            @NonNull MarqueeText unitWindTitle, @NonNull ConstraintLayout unitWindView,
            @NonNull LinearLayout viewSettingAbout, @NonNull LinearLayout viewSettingDisplay,
            @NonNull LinearLayout viewSettingNotify, @NonNull LinearLayout viewSettingPush,
            @NonNull LinearLayout viewSettingTheme, @NonNull LinearLayout viewSettingUnit,
            @NonNull LinearLayout viewSettingWidgets, @NonNull AppCompatImageView widgetsMore,
            @NonNull MarqueeText widgetsTitle, @NonNull ConstraintLayout widgetsView,
            @NonNull View widgetsViewNewPoint, @NonNull MarqueeText widgetsViewTitle) {
        // Plain assignments with no checks. The @NonNull promises rest on bind having rejected
        // every null lookup before calling here.
        this.rootView = rootView;
        this.aboutPrivacyMore = aboutPrivacyMore;
        this.aboutPrivacyTitle = aboutPrivacyTitle;
        this.aboutPrivacyView = aboutPrivacyView;
        this.aboutRateMore = aboutRateMore;
        this.aboutRateTitle = aboutRateTitle;
        this.aboutRateView = aboutRateView;
        this.aboutTitle = aboutTitle;
        this.aboutUpdateMore = aboutUpdateMore;
        this.aboutUpdateTitle = aboutUpdateTitle;
        this.aboutUpdateView = aboutUpdateView;
        // From bind this receives the same object as rootView, cast a second time.
        this.activityRoot = activityRoot;
        this.animationView = animationView;
        this.animationViewTitle = animationViewTitle;
        this.animationViewValue = animationViewValue;
        this.displayDatasourceContent = displayDatasourceContent;
        this.displayDatasourceTitle = displayDatasourceTitle;
        this.displayDatasourceView = displayDatasourceView;
        this.displayDateFormatContent = displayDateFormatContent;
        this.displayDateFormatTitle = displayDateFormatTitle;
        this.displayDateFormatView = displayDateFormatView;
        this.displayFontSizeContent = displayFontSizeContent;
        this.displayFontSizeTitle = displayFontSizeTitle;
        this.displayFontSizeView = displayFontSizeView;
        this.displayFontStyleContent = displayFontStyleContent;
        this.displayFontStyleTitle = displayFontStyleTitle;
        this.displayFontStyleView = displayFontStyleView;
        this.displayRadarContent = displayRadarContent;
        this.displayRadarNewPoint = displayRadarNewPoint;
        this.displayRadarTitle = displayRadarTitle;
        this.displayRadarView = displayRadarView;
        this.displayShadowAlphaContent = displayShadowAlphaContent;
        this.displayShadowAlphaTitle = displayShadowAlphaTitle;
        this.displayShadowAlphaView = displayShadowAlphaView;
        this.displayThemeContent = displayThemeContent;
        this.displayThemeTitle = displayThemeTitle;
        this.displayThemeView = displayThemeView;
        this.displayTimeFormatContent = displayTimeFormatContent;
        this.displayTimeFormatTitle = displayTimeFormatTitle;
        this.displayTimeFormatView = displayTimeFormatView;
        this.displayTitle = displayTitle;
        this.feedbackMore = feedbackMore;
        this.feedbackTitle = feedbackTitle;
        this.feedbackView = feedbackView;
        this.hotCount = hotCount;
        this.hotMore = hotMore;
        this.hotTitle = hotTitle;
        this.hotView = hotView;
        this.layoutBanner = layoutBanner;
        this.notificationAudioContent = notificationAudioContent;
        this.notificationAudioSw = notificationAudioSw;
        this.notificationAudioTitle = notificationAudioTitle;
        this.notificationAudioView = notificationAudioView;
        this.notificationReadyContent = notificationReadyContent;
        this.notificationReadyTitle = notificationReadyTitle;
        this.notificationReadyView = notificationReadyView;
        this.notificationSmartInfo = notificationSmartInfo;
        this.notificationSmartInfoTitle = notificationSmartInfoTitle;
        this.notificationSmartNext = notificationSmartNext;
        this.notificationStyleContent = notificationStyleContent;
        this.notificationStyleTitle = notificationStyleTitle;
        this.notificationStyleView = notificationStyleView;
        this.notificationView = notificationView;
        this.notificationViewContent = notificationViewContent;
        this.notificationViewSw = notificationViewSw;
        this.notificationViewTitle = notificationViewTitle;
        this.notifyTitle = notifyTitle;
        this.pushAlertContent = pushAlertContent;
        this.pushAlertTitle = pushAlertTitle;
        this.pushAlertView = pushAlertView;
        this.pushDailyContent = pushDailyContent;
        this.pushDailyTitle = pushDailyTitle;
        this.pushDailyView = pushDailyView;
        this.pushSummarySw = pushSummarySw;
        this.pushSummaryTitle = pushSummaryTitle;
        this.pushSummaryView = pushSummaryView;
        this.pushTempContent = pushTempContent;
        this.pushTempTitle = pushTempTitle;
        this.pushTempView = pushTempView;
        this.pushTitle = pushTitle;
        this.settingContentView = settingContentView;
        this.settingScroll = settingScroll;
        this.themeTitle = themeTitle;
        this.themeView = themeView;
        this.themeViewTitle = themeViewTitle;
        this.themeViewValue = themeViewValue;
        // Stores the nested binding built in bind, not the raw titleView child view.
        this.titleView = titleView;
        this.unitPrecipitationContent = unitPrecipitationContent;
        this.unitPrecipitationTitle = unitPrecipitationTitle;
        this.unitPrecipitationView = unitPrecipitationView;
        this.unitPressureContent = unitPressureContent;
        this.unitPressureTitle = unitPressureTitle;
        this.unitPressureView = unitPressureView;
        this.unitTempContent = unitTempContent;
        this.unitTempTitle = unitTempTitle;
        this.unitTempView = unitTempView;
        this.unitTitle = unitTitle;
        this.unitVisibilityContent = unitVisibilityContent;
        this.unitVisibilityTitle = unitVisibilityTitle;
        this.unitVisibilityView = unitVisibilityView;
        this.unitWindContent = unitWindContent;
        this.unitWindTitle = unitWindTitle;
        this.unitWindView = unitWindView;
        this.viewSettingAbout = viewSettingAbout;
        this.viewSettingDisplay = viewSettingDisplay;
        this.viewSettingNotify = viewSettingNotify;
        this.viewSettingPush = viewSettingPush;
        this.viewSettingTheme = viewSettingTheme;
        this.viewSettingUnit = viewSettingUnit;
        this.viewSettingWidgets = viewSettingWidgets;
        this.widgetsMore = widgetsMore;
        this.widgetsTitle = widgetsTitle;
        this.widgetsView = widgetsView;
        this.widgetsViewNewPoint = widgetsViewNewPoint;
        this.widgetsViewTitle = widgetsViewTitle;
    }

    /**
     * Returns the root held since construction, so repeated calls return the same object. That
     * object is also reachable through activityRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. LayoutInflater then creates the root without layout params
     * derived from a parent, and the caller must add the returned root to a window or view
     * hierarchy itself.
     */
    @NonNull
    public static ActivityWeatherSettingsBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the tree, using the given parent only as a source for the root's layout params, then
     * attaches it when asked and binds it. With attachToParent true, parent must not be null, or
     * addView throws NullPointerException. With false, the returned root stays detached until the
     * caller adds it.
     */
    @NonNull
    public static ActivityWeatherSettingsBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always given to the inflater, even when attaching. With true, LayoutInflater
        // would return the parent instead of the layout's own root, and bind needs that root.
        // Passing the parent still lets the root's XML layout params be generated for that parent.
        View root = inflater.inflate(R.layout.activity_weather_settings_base, parent, false);
        // Attaching after inflation keeps the root variable pointing at the inflated view. addView
        // with one argument places it after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a required child is absent the new tree has already
        // been added to parent when the exception propagates.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the required IDs, not only one produced by inflate. Every
     * call builds a new binding, so two calls on one root give two objects that share the same
     * views.
     */
    @NonNull
    public static ActivityWeatherSettingsBaseBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one aborts binding.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path below with one
        // break. Only the return at the end of the block skips that path, so reaching the code
        // after the block always means a lookup failed, and id still holds the ID that failed.
        missingId: {
            // id is reassigned before each lookup, so it always names the most recently tried
            // lookup; the exception message after the block relies on that.
            id = R.id.aboutPrivacyMore;
            // findChildViewById is generic, so the cast to the declared local type happens on this
            // assignment. A found view of an unrelated class throws ClassCastException here
            // instead of producing the missing-ID error.
            AppCompatImageView aboutPrivacyMore = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this ID. Breaking here skips every later
            // lookup, so at most one absent ID is ever reported.
            if (aboutPrivacyMore == null) {
                break missingId;
            }

            id = R.id.aboutPrivacyTitle;
            MarqueeText aboutPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
            if (aboutPrivacyTitle == null) {
                break missingId;
            }

            id = R.id.aboutPrivacyView;
            ConstraintLayout aboutPrivacyView = ViewBindings.findChildViewById(rootView, id);
            if (aboutPrivacyView == null) {
                break missingId;
            }

            id = R.id.aboutRateMore;
            AppCompatImageView aboutRateMore = ViewBindings.findChildViewById(rootView, id);
            if (aboutRateMore == null) {
                break missingId;
            }

            id = R.id.aboutRateTitle;
            MarqueeText aboutRateTitle = ViewBindings.findChildViewById(rootView, id);
            if (aboutRateTitle == null) {
                break missingId;
            }

            id = R.id.aboutRateView;
            ConstraintLayout aboutRateView = ViewBindings.findChildViewById(rootView, id);
            if (aboutRateView == null) {
                break missingId;
            }

            id = R.id.aboutTitle;
            MarqueeText aboutTitle = ViewBindings.findChildViewById(rootView, id);
            if (aboutTitle == null) {
                break missingId;
            }

            id = R.id.aboutUpdateMore;
            AppCompatImageView aboutUpdateMore = ViewBindings.findChildViewById(rootView, id);
            if (aboutUpdateMore == null) {
                break missingId;
            }

            id = R.id.aboutUpdateTitle;
            MarqueeText aboutUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (aboutUpdateTitle == null) {
                break missingId;
            }

            id = R.id.aboutUpdateView;
            ConstraintLayout aboutUpdateView = ViewBindings.findChildViewById(rootView, id);
            if (aboutUpdateView == null) {
                break missingId;
            }

            // The root itself becomes activityRoot by a cast rather than a lookup, so no null
            // check is needed. A root of another class throws ClassCastException here, after the
            // ten about-prefixed lookups have already passed.
            ConstraintLayout activityRoot = (ConstraintLayout) rootView;

            id = R.id.animationView;
            ConstraintLayout animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.animationViewTitle;
            MarqueeText animationViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (animationViewTitle == null) {
                break missingId;
            }

            id = R.id.animationViewValue;
            SwitchCompat animationViewValue = ViewBindings.findChildViewById(rootView, id);
            if (animationViewValue == null) {
                break missingId;
            }

            id = R.id.displayDatasourceContent;
            MarqueeText displayDatasourceContent = ViewBindings.findChildViewById(rootView, id);
            if (displayDatasourceContent == null) {
                break missingId;
            }

            id = R.id.displayDatasourceTitle;
            MarqueeText displayDatasourceTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayDatasourceTitle == null) {
                break missingId;
            }

            id = R.id.displayDatasourceView;
            ConstraintLayout displayDatasourceView = ViewBindings.findChildViewById(rootView, id);
            if (displayDatasourceView == null) {
                break missingId;
            }

            id = R.id.displayDateFormatContent;
            MarqueeText displayDateFormatContent = ViewBindings.findChildViewById(rootView, id);
            if (displayDateFormatContent == null) {
                break missingId;
            }

            id = R.id.displayDateFormatTitle;
            MarqueeText displayDateFormatTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayDateFormatTitle == null) {
                break missingId;
            }

            id = R.id.displayDateFormatView;
            ConstraintLayout displayDateFormatView = ViewBindings.findChildViewById(rootView, id);
            if (displayDateFormatView == null) {
                break missingId;
            }

            id = R.id.displayFontSizeContent;
            MarqueeText displayFontSizeContent = ViewBindings.findChildViewById(rootView, id);
            if (displayFontSizeContent == null) {
                break missingId;
            }

            id = R.id.displayFontSizeTitle;
            MarqueeText displayFontSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayFontSizeTitle == null) {
                break missingId;
            }

            id = R.id.displayFontSizeView;
            ConstraintLayout displayFontSizeView = ViewBindings.findChildViewById(rootView, id);
            if (displayFontSizeView == null) {
                break missingId;
            }

            id = R.id.displayFontStyleContent;
            MarqueeText displayFontStyleContent = ViewBindings.findChildViewById(rootView, id);
            if (displayFontStyleContent == null) {
                break missingId;
            }

            id = R.id.displayFontStyleTitle;
            MarqueeText displayFontStyleTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayFontStyleTitle == null) {
                break missingId;
            }

            id = R.id.displayFontStyleView;
            ConstraintLayout displayFontStyleView = ViewBindings.findChildViewById(rootView, id);
            if (displayFontStyleView == null) {
                break missingId;
            }

            id = R.id.displayRadarContent;
            MarqueeText displayRadarContent = ViewBindings.findChildViewById(rootView, id);
            if (displayRadarContent == null) {
                break missingId;
            }

            // Looked up as plain View, so any class matches and only absence can fail this step.
            id = R.id.displayRadarNewPoint;
            View displayRadarNewPoint = ViewBindings.findChildViewById(rootView, id);
            if (displayRadarNewPoint == null) {
                break missingId;
            }

            id = R.id.displayRadarTitle;
            MarqueeText displayRadarTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayRadarTitle == null) {
                break missingId;
            }

            id = R.id.displayRadarView;
            ConstraintLayout displayRadarView = ViewBindings.findChildViewById(rootView, id);
            if (displayRadarView == null) {
                break missingId;
            }

            id = R.id.displayShadowAlphaContent;
            MarqueeText displayShadowAlphaContent = ViewBindings.findChildViewById(rootView, id);
            if (displayShadowAlphaContent == null) {
                break missingId;
            }

            id = R.id.displayShadowAlphaTitle;
            MarqueeText displayShadowAlphaTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayShadowAlphaTitle == null) {
                break missingId;
            }

            id = R.id.displayShadowAlphaView;
            ConstraintLayout displayShadowAlphaView = ViewBindings.findChildViewById(rootView, id);
            if (displayShadowAlphaView == null) {
                break missingId;
            }

            id = R.id.displayThemeContent;
            MarqueeText displayThemeContent = ViewBindings.findChildViewById(rootView, id);
            if (displayThemeContent == null) {
                break missingId;
            }

            id = R.id.displayThemeTitle;
            MarqueeText displayThemeTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayThemeTitle == null) {
                break missingId;
            }

            id = R.id.displayThemeView;
            ConstraintLayout displayThemeView = ViewBindings.findChildViewById(rootView, id);
            if (displayThemeView == null) {
                break missingId;
            }

            // Cast to SwitchCompat. If the layout put a plain text widget under this ID, bind
            // would throw ClassCastException here rather than return a binding.
            id = R.id.displayTimeFormatContent;
            SwitchCompat displayTimeFormatContent = ViewBindings.findChildViewById(rootView, id);
            if (displayTimeFormatContent == null) {
                break missingId;
            }

            id = R.id.displayTimeFormatTitle;
            MarqueeText displayTimeFormatTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayTimeFormatTitle == null) {
                break missingId;
            }

            id = R.id.displayTimeFormatView;
            ConstraintLayout displayTimeFormatView = ViewBindings.findChildViewById(rootView, id);
            if (displayTimeFormatView == null) {
                break missingId;
            }

            id = R.id.displayTitle;
            MarqueeText displayTitle = ViewBindings.findChildViewById(rootView, id);
            if (displayTitle == null) {
                break missingId;
            }

            id = R.id.feedbackMore;
            AppCompatImageView feedbackMore = ViewBindings.findChildViewById(rootView, id);
            if (feedbackMore == null) {
                break missingId;
            }

            id = R.id.feedbackTitle;
            MarqueeText feedbackTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTitle == null) {
                break missingId;
            }

            id = R.id.feedbackView;
            ConstraintLayout feedbackView = ViewBindings.findChildViewById(rootView, id);
            if (feedbackView == null) {
                break missingId;
            }

            // Cast to AppCompatTextView, the type that hotCount declares; a MarqueeText element
            // here succeeds only if that class derives from AppCompatTextView.
            id = R.id.hotCount;
            AppCompatTextView hotCount = ViewBindings.findChildViewById(rootView, id);
            if (hotCount == null) {
                break missingId;
            }

            id = R.id.hotMore;
            AppCompatImageView hotMore = ViewBindings.findChildViewById(rootView, id);
            if (hotMore == null) {
                break missingId;
            }

            id = R.id.hotTitle;
            MarqueeText hotTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotTitle == null) {
                break missingId;
            }

            id = R.id.hotView;
            ConstraintLayout hotView = ViewBindings.findChildViewById(rootView, id);
            if (hotView == null) {
                break missingId;
            }

            // The banner container must exist even if nothing is shown in it, since its absence
            // aborts the whole bind.
            id = R.id.layoutBanner;
            FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.notificationAudioContent;
            MarqueeText notificationAudioContent = ViewBindings.findChildViewById(rootView, id);
            if (notificationAudioContent == null) {
                break missingId;
            }

            id = R.id.notificationAudioSw;
            SwitchCompat notificationAudioSw = ViewBindings.findChildViewById(rootView, id);
            if (notificationAudioSw == null) {
                break missingId;
            }

            id = R.id.notificationAudioTitle;
            AppCompatTextView notificationAudioTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationAudioTitle == null) {
                break missingId;
            }

            id = R.id.notificationAudioView;
            ConstraintLayout notificationAudioView = ViewBindings.findChildViewById(rootView, id);
            if (notificationAudioView == null) {
                break missingId;
            }

            id = R.id.notificationReadyContent;
            MarqueeText notificationReadyContent = ViewBindings.findChildViewById(rootView, id);
            if (notificationReadyContent == null) {
                break missingId;
            }

            id = R.id.notificationReadyTitle;
            MarqueeText notificationReadyTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationReadyTitle == null) {
                break missingId;
            }

            id = R.id.notificationReadyView;
            ConstraintLayout notificationReadyView = ViewBindings.findChildViewById(rootView, id);
            if (notificationReadyView == null) {
                break missingId;
            }

            id = R.id.notificationSmartInfo;
            ConstraintLayout notificationSmartInfo = ViewBindings.findChildViewById(rootView, id);
            if (notificationSmartInfo == null) {
                break missingId;
            }

            id = R.id.notificationSmartInfoTitle;
            MarqueeText notificationSmartInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationSmartInfoTitle == null) {
                break missingId;
            }

            id = R.id.notificationSmartNext;
            MarqueeText notificationSmartNext = ViewBindings.findChildViewById(rootView, id);
            if (notificationSmartNext == null) {
                break missingId;
            }

            id = R.id.notificationStyleContent;
            MarqueeText notificationStyleContent = ViewBindings.findChildViewById(rootView, id);
            if (notificationStyleContent == null) {
                break missingId;
            }

            id = R.id.notificationStyleTitle;
            MarqueeText notificationStyleTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationStyleTitle == null) {
                break missingId;
            }

            id = R.id.notificationStyleView;
            ConstraintLayout notificationStyleView = ViewBindings.findChildViewById(rootView, id);
            if (notificationStyleView == null) {
                break missingId;
            }

            id = R.id.notificationView;
            ConstraintLayout notificationView = ViewBindings.findChildViewById(rootView, id);
            if (notificationView == null) {
                break missingId;
            }

            id = R.id.notificationViewContent;
            MarqueeText notificationViewContent = ViewBindings.findChildViewById(rootView, id);
            if (notificationViewContent == null) {
                break missingId;
            }

            id = R.id.notificationViewSw;
            SwitchCompat notificationViewSw = ViewBindings.findChildViewById(rootView, id);
            if (notificationViewSw == null) {
                break missingId;
            }

            id = R.id.notificationViewTitle;
            MarqueeText notificationViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationViewTitle == null) {
                break missingId;
            }

            id = R.id.notifyTitle;
            MarqueeText notifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (notifyTitle == null) {
                break missingId;
            }

            id = R.id.pushAlertContent;
            MarqueeText pushAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (pushAlertContent == null) {
                break missingId;
            }

            id = R.id.pushAlertTitle;
            MarqueeText pushAlertTitle = ViewBindings.findChildViewById(rootView, id);
            if (pushAlertTitle == null) {
                break missingId;
            }

            id = R.id.pushAlertView;
            ConstraintLayout pushAlertView = ViewBindings.findChildViewById(rootView, id);
            if (pushAlertView == null) {
                break missingId;
            }

            id = R.id.pushDailyContent;
            MarqueeText pushDailyContent = ViewBindings.findChildViewById(rootView, id);
            if (pushDailyContent == null) {
                break missingId;
            }

            id = R.id.pushDailyTitle;
            MarqueeText pushDailyTitle = ViewBindings.findChildViewById(rootView, id);
            if (pushDailyTitle == null) {
                break missingId;
            }

            id = R.id.pushDailyView;
            ConstraintLayout pushDailyView = ViewBindings.findChildViewById(rootView, id);
            if (pushDailyView == null) {
                break missingId;
            }

            id = R.id.pushSummarySw;
            SwitchCompat pushSummarySw = ViewBindings.findChildViewById(rootView, id);
            if (pushSummarySw == null) {
                break missingId;
            }

            id = R.id.pushSummaryTitle;
            AppCompatTextView pushSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (pushSummaryTitle == null) {
                break missingId;
            }

            id = R.id.pushSummaryView;
            ConstraintLayout pushSummaryView = ViewBindings.findChildViewById(rootView, id);
            if (pushSummaryView == null) {
                break missingId;
            }

            id = R.id.pushTempContent;
            MarqueeText pushTempContent = ViewBindings.findChildViewById(rootView, id);
            if (pushTempContent == null) {
                break missingId;
            }

            id = R.id.pushTempTitle;
            MarqueeText pushTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (pushTempTitle == null) {
                break missingId;
            }

            id = R.id.pushTempView;
            ConstraintLayout pushTempView = ViewBindings.findChildViewById(rootView, id);
            if (pushTempView == null) {
                break missingId;
            }

            id = R.id.pushTitle;
            MarqueeText pushTitle = ViewBindings.findChildViewById(rootView, id);
            if (pushTitle == null) {
                break missingId;
            }

            // Together with settingScroll just below, this is one of the two containers checked
            // between the push and theme groups; both are required like every other child.
            id = R.id.settingContentView;
            LinearLayout settingContentView = ViewBindings.findChildViewById(rootView, id);
            if (settingContentView == null) {
                break missingId;
            }

            id = R.id.settingScroll;
            NestedScrollLayout settingScroll = ViewBindings.findChildViewById(rootView, id);
            if (settingScroll == null) {
                break missingId;
            }

            id = R.id.themeTitle;
            MarqueeText themeTitle = ViewBindings.findChildViewById(rootView, id);
            if (themeTitle == null) {
                break missingId;
            }

            id = R.id.themeView;
            ConstraintLayout themeView = ViewBindings.findChildViewById(rootView, id);
            if (themeView == null) {
                break missingId;
            }

            id = R.id.themeViewTitle;
            MarqueeText themeViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (themeViewTitle == null) {
                break missingId;
            }

            id = R.id.themeViewValue;
            AppCompatTextView themeViewValue = ViewBindings.findChildViewById(rootView, id);
            if (themeViewValue == null) {
                break missingId;
            }

            // Found as plain View because it is not stored directly; only its presence is checked
            // before it is wrapped.
            id = R.id.titleView;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The nested binding is built in the middle of the sequence. If
            // LayoutPagerTitleBaseBinding.bind throws, the unit, viewSetting and widgets lookups
            // never run and no binding is returned.
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            id = R.id.unitPrecipitationContent;
            MarqueeText unitPrecipitationContent = ViewBindings.findChildViewById(rootView, id);
            if (unitPrecipitationContent == null) {
                break missingId;
            }

            id = R.id.unitPrecipitationTitle;
            MarqueeText unitPrecipitationTitle = ViewBindings.findChildViewById(rootView, id);
            if (unitPrecipitationTitle == null) {
                break missingId;
            }

            id = R.id.unitPrecipitationView;
            ConstraintLayout unitPrecipitationView = ViewBindings.findChildViewById(rootView, id);
            if (unitPrecipitationView == null) {
                break missingId;
            }

            id = R.id.unitPressureContent;
            MarqueeText unitPressureContent = ViewBindings.findChildViewById(rootView, id);
            if (unitPressureContent == null) {
                break missingId;
            }

            id = R.id.unitPressureTitle;
            MarqueeText unitPressureTitle = ViewBindings.findChildViewById(rootView, id);
            if (unitPressureTitle == null) {
                break missingId;
            }

            id = R.id.unitPressureView;
            ConstraintLayout unitPressureView = ViewBindings.findChildViewById(rootView, id);
            if (unitPressureView == null) {
                break missingId;
            }

            id = R.id.unitTempContent;
            MarqueeText unitTempContent = ViewBindings.findChildViewById(rootView, id);
            if (unitTempContent == null) {
                break missingId;
            }

            id = R.id.unitTempTitle;
            MarqueeText unitTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (unitTempTitle == null) {
                break missingId;
            }

            id = R.id.unitTempView;
            ConstraintLayout unitTempView = ViewBindings.findChildViewById(rootView, id);
            if (unitTempView == null) {
                break missingId;
            }

            id = R.id.unitTitle;
            MarqueeText unitTitle = ViewBindings.findChildViewById(rootView, id);
            if (unitTitle == null) {
                break missingId;
            }

            id = R.id.unitVisibilityContent;
            MarqueeText unitVisibilityContent = ViewBindings.findChildViewById(rootView, id);
            if (unitVisibilityContent == null) {
                break missingId;
            }

            id = R.id.unitVisibilityTitle;
            MarqueeText unitVisibilityTitle = ViewBindings.findChildViewById(rootView, id);
            if (unitVisibilityTitle == null) {
                break missingId;
            }

            id = R.id.unitVisibilityView;
            ConstraintLayout unitVisibilityView = ViewBindings.findChildViewById(rootView, id);
            if (unitVisibilityView == null) {
                break missingId;
            }

            id = R.id.unitWindContent;
            MarqueeText unitWindContent = ViewBindings.findChildViewById(rootView, id);
            if (unitWindContent == null) {
                break missingId;
            }

            id = R.id.unitWindTitle;
            MarqueeText unitWindTitle = ViewBindings.findChildViewById(rootView, id);
            if (unitWindTitle == null) {
                break missingId;
            }

            id = R.id.unitWindView;
            ConstraintLayout unitWindView = ViewBindings.findChildViewById(rootView, id);
            if (unitWindView == null) {
                break missingId;
            }

            // The seven viewSetting lookups run back to back; the first one absent among them is
            // the one reported.
            id = R.id.viewSettingAbout;
            LinearLayout viewSettingAbout = ViewBindings.findChildViewById(rootView, id);
            if (viewSettingAbout == null) {
                break missingId;
            }

            id = R.id.viewSettingDisplay;
            LinearLayout viewSettingDisplay = ViewBindings.findChildViewById(rootView, id);
            if (viewSettingDisplay == null) {
                break missingId;
            }

            id = R.id.viewSettingNotify;
            LinearLayout viewSettingNotify = ViewBindings.findChildViewById(rootView, id);
            if (viewSettingNotify == null) {
                break missingId;
            }

            id = R.id.viewSettingPush;
            LinearLayout viewSettingPush = ViewBindings.findChildViewById(rootView, id);
            if (viewSettingPush == null) {
                break missingId;
            }

            id = R.id.viewSettingTheme;
            LinearLayout viewSettingTheme = ViewBindings.findChildViewById(rootView, id);
            if (viewSettingTheme == null) {
                break missingId;
            }

            id = R.id.viewSettingUnit;
            LinearLayout viewSettingUnit = ViewBindings.findChildViewById(rootView, id);
            if (viewSettingUnit == null) {
                break missingId;
            }

            id = R.id.viewSettingWidgets;
            LinearLayout viewSettingWidgets = ViewBindings.findChildViewById(rootView, id);
            if (viewSettingWidgets == null) {
                break missingId;
            }

            id = R.id.widgetsMore;
            AppCompatImageView widgetsMore = ViewBindings.findChildViewById(rootView, id);
            if (widgetsMore == null) {
                break missingId;
            }

            id = R.id.widgetsTitle;
            MarqueeText widgetsTitle = ViewBindings.findChildViewById(rootView, id);
            if (widgetsTitle == null) {
                break missingId;
            }

            id = R.id.widgetsView;
            ConstraintLayout widgetsView = ViewBindings.findChildViewById(rootView, id);
            if (widgetsView == null) {
                break missingId;
            }

            id = R.id.widgetsViewNewPoint;
            View widgetsViewNewPoint = ViewBindings.findChildViewById(rootView, id);
            if (widgetsViewNewPoint == null) {
                break missingId;
            }

            // Last lookup; passing it is the only way to reach the return below.
            id = R.id.widgetsViewTitle;
            MarqueeText widgetsViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (widgetsViewTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast again for the root field;
            // that cast cannot fail here, because the same cast already passed for activityRoot.
            // Arguments are positional, so their order must match the constructor's exactly.
            return new ActivityWeatherSettingsBaseBinding((ConstraintLayout) rootView, aboutPrivacyMore,
                    aboutPrivacyTitle, aboutPrivacyView, aboutRateMore, aboutRateTitle, aboutRateView,
                    aboutTitle, aboutUpdateMore, aboutUpdateTitle, aboutUpdateView, activityRoot,
                    animationView, animationViewTitle, animationViewValue, displayDatasourceContent,
                    displayDatasourceTitle, displayDatasourceView, displayDateFormatContent,
                    displayDateFormatTitle, displayDateFormatView, displayFontSizeContent,
                    displayFontSizeTitle, displayFontSizeView, displayFontStyleContent,
                    displayFontStyleTitle, displayFontStyleView, displayRadarContent,
                    displayRadarNewPoint, displayRadarTitle, displayRadarView,
                    displayShadowAlphaContent, displayShadowAlphaTitle, displayShadowAlphaView,
                    displayThemeContent, displayThemeTitle, displayThemeView,
                    displayTimeFormatContent, displayTimeFormatTitle, displayTimeFormatView,
                    displayTitle, feedbackMore, feedbackTitle, feedbackView, hotCount, hotMore,
                    hotTitle, hotView, layoutBanner, notificationAudioContent, notificationAudioSw,
                    notificationAudioTitle, notificationAudioView, notificationReadyContent,
                    notificationReadyTitle, notificationReadyView, notificationSmartInfo,
                    notificationSmartInfoTitle, notificationSmartNext, notificationStyleContent,
                    notificationStyleTitle, notificationStyleView, notificationView,
                    notificationViewContent, notificationViewSw, notificationViewTitle, notifyTitle,
                    pushAlertContent, pushAlertTitle, pushAlertView, pushDailyContent,
                    pushDailyTitle, pushDailyView, pushSummarySw, pushSummaryTitle, pushSummaryView,
                    pushTempContent, pushTempTitle, pushTempView, pushTitle, settingContentView,
                    settingScroll, themeTitle, themeView, themeViewTitle, themeViewValue,
                    binding_titleView, unitPrecipitationContent, unitPrecipitationTitle,
                    unitPrecipitationView, unitPressureContent, unitPressureTitle, unitPressureView,
                    unitTempContent, unitTempTitle, unitTempView, unitTitle, unitVisibilityContent,
                    unitVisibilityTitle, unitVisibilityView, unitWindContent, unitWindTitle,
                    unitWindView, viewSettingAbout, viewSettingDisplay, viewSettingNotify,
                    viewSettingPush, viewSettingTheme, viewSettingUnit, viewSettingWidgets,
                    widgetsMore, widgetsTitle, widgetsView, widgetsViewNewPoint, widgetsViewTitle);
        }
        // getResourceName turns the numeric ID held in id into its full name in package:type/entry
        // form. For widgetsTitle the message would end in ":id/widgetsTitle", preceded by the
        // package. An ID absent from the resources would instead throw Resources.NotFoundException
        // before the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no throws clause. Unless it is
        // caught, it ends whatever call was building the binding, and no partial binding is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
