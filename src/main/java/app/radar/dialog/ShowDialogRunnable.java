/*
 * Timer task that, if a loading dialog still exists, makes it cancelable and dismissible while
 * outside touches stay ignored.
 */
package app.radar.dialog;

public final class ShowDialogRunnable implements Runnable {
    @Override
    public void run() {
        if (LoadingDialog.instance != null) {
            LoadingDialog.instance.setCanceledOnTouchOutside(false);
            LoadingDialog.instance.setCancelable(true);
            LoadingDialog.instance.dismissible = true;
        }
    }
}
