/*
 * Maps a location state number from an observed value to the tips text: 0 locate, 1 locating, 2
 * searching, 3 succeeded, 4 failed.
 */
package app.ui;

import androidx.lifecycle.Observer;
import com.fenvaro.weather.R;

import com.fenvaro.weather.view.widget.empty_city.EmptyCityTipsView;

public final class TipsObserver implements Observer {
    public final EmptyCityTipsView view;

    public TipsObserver(EmptyCityTipsView v) {
        view = v;
    }

    @Override
    public final void onChanged(Object o) {
        // The value must be an Integer, and a null throws NullPointerException when unboxed. Any
        // number outside 0 to 4 leaves the text unchanged.
        int state = ((Integer) o).intValue();
        EmptyCityTipsView v = view;

        switch (state) {
        case 0:
            v.binding.tvTipsLocationSearch.setText(R.string.location_tips_locate);
            break;
        case 1:
            v.binding.tvTipsLocationSearch.setText(R.string.location_tips_locating);
            break;
        case 2:
            v.binding.tvTipsLocationSearch.setText(R.string.location_tips_searching);
            break;
        case 3:
            v.binding.tvTipsLocationSearch.setText(R.string.location_tips_succeeded);
            break;
        case 4:
            v.binding.tvTipsLocationSearch.setText(R.string.location_tips_failed);
            break;
        default:
            break;
        }
    }
}
