package app.gallery;

import android.content.DialogInterface;

import app.weather.util.DownloadManager;

public final class BusyRetryListener implements DialogInterface.OnClickListener {

    public final ThemeListFragment fragment;

    public BusyRetryListener(final ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Positive button of the delete confirmation. Uses selectedTheme, which the row click set
     * before showing the dialog. Shows the busy snackbar unless that theme is downloaded.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final ThemeListFragment fragment = this.fragment;
        if (!DownloadManager.isDownloaded(fragment.selectedTheme)) {
            ThemeListFragment.showBusySnackbar(fragment);
        }
    }
}
