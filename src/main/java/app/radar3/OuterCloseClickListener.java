/*
 * Dismisses the DialogHost that owns the given ContentDialog on tap by calling
 * dismissInternal(false, false) on it, unless ClickGuard.isFastClick() returns true for that tap.
 */
package app.radar3;

import android.view.View;

import app.dialog.DialogHost;
import app.util.ClickGuard;

public final class OuterCloseClickListener implements View.OnClickListener {
    public final DialogHost.ContentDialog owner;

    public OuterCloseClickListener(DialogHost.ContentDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            this.owner.this$0.dismissInternal(false, false);
        }
    }
}
