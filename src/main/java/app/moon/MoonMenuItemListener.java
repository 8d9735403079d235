package app.moon;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

/**
 * The moon screen's "more" menu. Its one item opens the moon calendar, the same as a tap on the
 * day text.
 */
public final class MoonMenuItemListener implements AdapterView.OnItemClickListener {
    public final MoonPhaseActivity activity;
    public final ListPopupWindow popup;

    public MoonMenuItemListener(MoonPhaseActivity activity, ListPopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        activity.binding.tvDay.performClick();
    }
}
