/*
 * Checks that the menu adapter binds each row's title from its item's string resource and shows
 * the divider only on the checked item. It covers both paths through getView: inflating a new row
 * when no view is passed, and reusing a passed row, which must reset the divider as well as the
 * title.
 */
package app.weather.menu;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvaro.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherItemAdapterTest {

    @Test
    public void rowsShowTheirTitleAndMarkOnlyTheCheckedEntry() {
        Context context = RuntimeEnvironment.getApplication();
        WeatherItemAdapter adapter = new WeatherItemAdapter(context);
        // Only this item is checked; the add-city item keeps whatever default MenuItem gives it,
        // so rows differ only in that flag.
        MenuItem mars = new MenuItem(R.drawable.weather_ic_menu_mars, R.string.weather_view_mars);
        mars.checked = true;
        adapter.items.add(new MenuItem(R.drawable.weather_ic_menu_add, R.string.weather_add_city));
        adapter.items.add(mars);
        // Parent handed to getView so a row can be inflated against it.
        FrameLayout parent = new FrameLayout(context);

        View first = adapter.getView(0, null, parent);
        assertEquals(context.getString(R.string.weather_add_city),
                ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // An unchecked row hides its divider.
        assertEquals(View.GONE, first.findViewById(R.id.divider).getVisibility());

        // A recycled row is rebound with the new entry.
        View second = adapter.getView(1, first, parent);
        // Passing the first row back as convertView must return that same object, so a divider
        // left hidden or a stale title would show up here.
        assertEquals(first, second);
        assertEquals(context.getString(R.string.weather_view_mars),
                ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // The same view now shows its divider because the item bound to it is checked.
        assertEquals(View.VISIBLE, second.findViewById(R.id.divider).getVisibility());
    }
}
