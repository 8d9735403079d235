/*
 * Does nothing on click; AlertDialog buttons dismiss their dialog anyway.
 */
package app.gallery;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
