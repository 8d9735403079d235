package app.gallery;

import android.content.DialogInterface;

import app.weather.util.DownloadManager;

public final class BusyRetryListener implements DialogInterface.OnClickListener {

    public final ThemeListFragment fragment;

    public BusyRetryListener(final ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Positive button of the confirmation. Uses selectedTheme, which the row click set
     * before showing the dialog. Queues its download, or shows the busy snackbar when it can't.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final ThemeListFragment fragment = this.fragment;
        if (!DownloadManager.startDownload(fragment.selectedTheme)) {
            ThemeListFragment.showBusySnackbar(fragment);
        }
    }
}
