/*
 * Click listener that ignores clicks; the holder passed to its constructor is not kept.
 */
package weather.holder;

import android.view.View;

import app.weather.holder.CurrentHolder;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(CurrentHolder holder) {}

    @Override
    public void onClick(View view) {
        // 何もしない
    }
}
