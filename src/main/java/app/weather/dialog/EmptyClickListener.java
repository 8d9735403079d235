/*
 * Click listener that ignores clicks; setting it makes the view clickable.
 */
package app.weather.dialog;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {}
}
