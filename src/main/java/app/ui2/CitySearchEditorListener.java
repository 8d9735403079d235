/*
 * Handles the keyboard's search or done action on the city search field. Blank input shows a
 * prompt toast; otherwise the keyboard is hidden and the activity searches for the trimmed text.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import app.weather.ListUtils;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

public final class CitySearchEditorListener implements TextView.OnEditorActionListener {

    public final ActivityCitiesSearchBase activity;

    public CitySearchEditorListener(ActivityCitiesSearchBase activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks search and done as consumed, so the editor skips its default
        // handling; every other action returns false.
        boolean toastRes = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            // Trimming first makes whitespace-only input count as empty; for example, "  " becomes
            // "" and shows the toast.
            String text = v.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                // A failure to show the toast is printed and ignored, so the action is still
                // reported as handled.
                try {
                    Toast.makeText(activity, activity.getString(R.string.enter_city_name), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ListUtils.hideSoftInput(activity);
                activity.searchCities(text);
            }
            toastRes = true;
        }
        return toastRes;
    }
}
