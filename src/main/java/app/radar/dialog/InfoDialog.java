package app.radar.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

/**
 * Shows the info dialog (SimpleDialogFragment) over the screen that the reference holds, with a
 * fade, as the trend screen's showInfoDialog does. A cleared or finished screen shows nothing.
 */
public final class InfoDialog {

    public static void show(WeakReference<Context> contextRef) {
        Context context = contextRef.get();
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isDestroyed()) {
            return;
        }
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        new SimpleDialogFragment().show(ft, "p");
    }
}
