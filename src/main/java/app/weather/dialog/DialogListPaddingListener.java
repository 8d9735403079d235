package app.weather.dialog;

import chart.ChartUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * When the dialog is shown, gives its list 8dp of left and bottom padding and turns overscroll off
 * (OVER_SCROLL_NEVER). Any failure, such as the dialog not being an AlertDialog, is printed
 * and ignored.
 */
public final class DialogListPaddingListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        try {
            View listView = ((AlertDialog) dialogInterface).getListView();
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            int dpToPx = (int) ChartUtils.dpToPx(8.0f);
            listView.setPadding(dpToPx, listView.getPaddingTop(), listView.getPaddingRight(), dpToPx);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
