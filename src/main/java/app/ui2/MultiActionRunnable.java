/*
 * Runs one small UI action chosen by kind against the given param. Kind 0 focuses the city search
 * field and forces the soft keyboard up, kind 2 clears the manage screen's editing flag, and kind
 * 3 shows a tooltip through a reflective call. Any other kind asks the index presenter to reveal
 * its list 100 ms later. The param must be the type its kind expects.
 */
package app.ui2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.ui.LibraryMembers;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import app.weather3.WeatherIndexPresenter;

public final class MultiActionRunnable implements Runnable {

    public final int kind;
    public final Object param;

    public MultiActionRunnable(int kind, Object param) {
        this.kind = kind;
        this.param = param;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object param = this.param;
        if (kind == 0) {
            // Focus is requested before showSoftInput because the input method opens for the
            // focused view, and SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
            ActivityCitiesSearchBase activity = (ActivityCitiesSearchBase) param;
            ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv.requestFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv, InputMethodManager.SHOW_FORCED);
            return;
        }
        if (kind == 1) {
            // this task always ends in a NullPointerException
            throw null;
        } else {
            if (kind == 2) {
                ((ActivityWeatherManageBase) param).isEditing = false;
                return;
            }
            if (kind != 3) {
                WeatherIndexPresenter presenter = (WeatherIndexPresenter) param;
                // The follow-up MultiJobRunnable with kind 5 makes the main recycler visible, so
                // the list appears 100 ms after this runs.
                presenter.handler.postDelayed(new MultiJobRunnable(5, presenter), 100L);
                return;
            }
            // appcompat's TooltipCompatHandler: show the tooltip, not from touch.
            LibraryMembers.call(param, "show", false);
        }
    }
}
