/*
 * Registered as a scroll listener on a list, it reacts only when a drag begins, not to flings or
 * settling, and asks the input method service to hide the keyboard attached to the panel view's
 * window.
 */
package citylist;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

/**
 * Hides the keyboard once the Japan panel's list is dragged, as the search list does.
 */
public final class CityListScrollListener extends RecyclerView.OnScrollListener {
    public final JpCityListSelectView view;

    public CityListScrollListener(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Null is checked because getSystemService may return null.
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
