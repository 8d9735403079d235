/*
 * Carries deferred UI work as a Runnable, with a code and a target chosen when it is built and a
 * switch in run that casts the target per case. The cases finish a radar page load and reveal its
 * controls, make a toolbar title scroll using reflection, open the soft keyboard, and quickly
 * scroll a trend screen to the chart chosen by getChartHeight. Others forward splash visibility,
 * sync a dropdown's end icon, trigger emoji metadata loading, or pre-inflate ten empty views into
 * a static list shared by DailyDetailFragment. The default re-enables a rain switch once its
 * fragment is still attached.
 */
package app.ui.click;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.view.mars.MarsView;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.ui.LibraryMembers;
import app.weather.detail.WeatherDetailFragment;
import app.daily.DailyDetailFragment;
import app.widget.theme.LayoutRunnable;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.fenvaro.android.xmlparser.PrivacyActivity;

/**
 * Runnable that performs one of several UI tasks, chosen by 'taskId'.
 * Each case corresponds to a separate Runnable.
 */
public final class UiRunnable implements Runnable
{
    /**
     * Selects the case in run; 0 to 7 have their own cases, and any other value runs the default.
     */
    public final int taskId;
    /**
     * Must match the type the chosen case casts to, for example a Toolbar for taskId 1.
     */
    public final Object refObject;

    public UiRunnable(int taskId, Object refObject)
    {
        this.taskId = taskId;
        this.refObject = refObject;
    }

    @Override
    public void run()
    {
        switch (taskId) {
            case 0:
                GoWeatherRadarLayout.PageFinishListener finishHandler = (GoWeatherRadarLayout.PageFinishListener) refObject;
                // The loading flag and timer are cleared before the controls appear, so the load
                // timer no longer acts on a page that has already loaded.
                finishHandler.layout.isLoading = false;
                finishHandler.layout.loadTimer.cancel();
                finishHandler.layout.hideLoadingIndicators();
                finishHandler.layout.binding.mapZoomCard.setVisibility(View.VISIBLE);
                finishHandler.layout.binding.btnLayer.setVisibility(View.VISIBLE);
                finishHandler.layout.binding.btnLocationMy.setVisibility(View.VISIBLE);
                finishHandler.layout.radarWebView.setVisibility(View.VISIBLE);
                finishHandler.layout.applyUnitSettings();
                finishHandler.layout.binding.mainMapLayout.setBackgroundColor(Color.TRANSPARENT);
                // Runs LayoutRunnable with code 1 on the layout 500 ms after the map becomes
                // visible.
                finishHandler.layout.postDelayed(new LayoutRunnable(1, finishHandler.layout), 500L);
                finishHandler.layout.binding.mapZoomCard.setVisibility(View.VISIBLE);
                finishHandler.layout.binding.btnLayer.setVisibility(View.VISIBLE);
                finishHandler.layout.binding.btnLocationMy.setVisibility(View.VISIBLE);
                finishHandler.layout.radarWebView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Make the toolbar title scroll as a marquee
                Toolbar toolbar = (Toolbar) refObject;
                int valOp = PrivacyActivity.DEFAULT_STYLE;
                try {
                    // getDeclaredField searches only the runtime class itself, so on a Toolbar
                    // subclass it throws NoSuchFieldException, which the catch below prints.
                    Field field = toolbar.getClass().getDeclaredField("mTitleTextView");
                    field.setAccessible(true);
                    TextView textView = (TextView) field.get(toolbar);
                    // When the title view is null, nothing changes.
                    if (textView != null) {
                        // A marquee scrolls only when the view is single-line and selected; a
                        // repeat limit of -1 makes it repeat without end.
                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        textView.setFocusable(true);
                        textView.setFocusableInTouchMode(true);
                        textView.requestFocus();
                        textView.setSingleLine(true);
                        textView.setSelected(true);
                        textView.setMarqueeRepeatLimit(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                View view = (View) refObject;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                break;
            case 3:
                int position = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                // With a 2 ms duration the scroll is effectively a jump.
                AnimatorSet set = new AnimatorSet();
                set.setDuration(2);
                ActivityWeatherTrendBase base5 = ((ActivityWeatherTrendBase) this.refObject);
                ObjectAnimator animator;
                // Scroll position 0 is the fallback when getChartHeight returns anything other
                // than 2, 3 or 4.
                animator = ObjectAnimator.ofInt(((ActivityWeatherTrendBaseBinding) base5.viewBinding).scrollView, "scrollY", 0);
                int chartType = base5.getChartHeight();
                switch (chartType) {
                    case 2:
                        // Stops 200 px above the precipitation section; a top of 1500 scrolls to
                        // 1300. Cases 3 and 4 scroll to the bottom edge of their sections instead.
                        animator = ObjectAnimator.ofInt(((ActivityWeatherTrendBaseBinding) base5.viewBinding).scrollView, "scrollY", ((ActivityWeatherTrendBaseBinding) base5.viewBinding).precipitationLayoutParent.getTop() - 200);
                        break;
                    case 3:
                        animator = ObjectAnimator.ofInt(((ActivityWeatherTrendBaseBinding) base5.viewBinding).scrollView, "scrollY", ((ActivityWeatherTrendBaseBinding) base5.viewBinding).visibilityLayoutParent.getBottom());
                        break;
                    case 4:
                        animator = ObjectAnimator.ofInt(((ActivityWeatherTrendBaseBinding) base5.viewBinding).scrollView, "scrollY", ((ActivityWeatherTrendBaseBinding) base5.viewBinding).uvIndexLayoutParent.getBottom());
                        break;
                }
                set.playTogether(animator);
                set.start();
                break;
            case 4:
                ((MarsView) this.refObject).notifySplashVisibleListener();
                break;
            case 5: {
                // material's dropdown end-icon delegate: its icon follows whether the popup shows.
                AutoCompleteTextView dropdown = (AutoCompleteTextView) LibraryMembers.get(refObject, "autoCompleteTextView");
                // Writes the popup's showing state to both the end icon and the dirty flag, so the
                // two stay in step.
                boolean showing = dropdown.isPopupShowing();
                LibraryMembers.call(refObject, "setEndIconChecked", showing);
                LibraryMembers.set(refObject, "dropdownPopupDirty", showing);
                break;
            }
            case 6:
                // emoji2's font request loader: load the emoji font and report the result to its
                // callback.
                LibraryMembers.call(refObject, "createMetadata");
                break;
            case 7:
                // Inflate views ahead of time into the shared list
                for (int x = 0; x < 10; x += 1) {
                    View calendarTab = ((DailyDetailFragment) refObject).inflater.inflate(R.layout.layout_empty, null, false);
                    DailyDetailFragment.sharedList.add(calendarTab);
                }
                ArrayList x = DailyDetailFragment.sharedList;
                break;
            default:
                WeatherDetailFragment wc = ((WeatherDetailFragment.RainCallback) refObject).fragment;
                // The switch is touched only while the binding exists and the fragment is still
                // attached.
                if (wc.binding != null && !wc.isDetached()) {
                    wc.binding.swRain.setEnabled(true);
                }
                break;
        }
    }
}
