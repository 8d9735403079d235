/*
 * Closes the EditCityNameDialog when the cancel button is clicked, without using the edited name.
 */
package citymap;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final EditCityNameDialog dialog;

    public DismissClickListener(EditCityNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
