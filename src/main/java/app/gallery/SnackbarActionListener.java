/*
 * Action of the download-completed snackbar. It applies the theme captured when the snackbar was
 * built, not the fragment's current selectedTheme, then refreshes the theme list so the rows
 * reflect the change.
 */
package app.gallery;

import android.view.View;

import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;

public final class SnackbarActionListener implements View.OnClickListener {

    public final ThemeListFragment fragment;
    public final WidgetStyle theme;

    public SnackbarActionListener(
            final ThemeListFragment fragment,
            final WidgetStyle theme
    ) {
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public void onClick(final View v) {
        final WidgetStyle theme = this.theme;
        final ThemeListFragment fragment = this.fragment;
        WidgetController.releaseCallbackOwner();
        fragment.applyTheme(theme);
        fragment.themeAdapter.notifyDataSetChanged();
    }
}
