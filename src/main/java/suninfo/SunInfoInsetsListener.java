/*
 * Pads the sun screen's view by the system bar insets each time the window passes them down.
 */
package suninfo;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

/** Keeps the sun screen's content off the system bars it draws under. */
public final class SunInfoInsetsListener implements OnApplyWindowInsetsListener {
    public final SunInfoActivity activity;

    public SunInfoInsetsListener(SunInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Replaces any padding the view had instead of adding to it. The insets are returned
        // unconsumed, so child views still receive them.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
