/*
 * Click listener that passes the clicked view's context to PopupMenuHolder.startPlatinumPromotion.
 */
package app.weather.holder;

import android.view.View;

import app.weather.menu.PopupMenuHolder;

public final class ContextClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        PopupMenuHolder.startPlatinumPromotion(view.getContext());
    }
}
