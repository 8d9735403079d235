/*
 * Handles a tap on an alert list row by opening that entry's details through the owning adapter's
 * helper, with the slide animation. The tap is dropped while details are already shown, while the
 * slide runs, or when the helper's inherited active flag is false.
 */
package app.alert;

import widget.AlertViewHolder;

import model.AlertItem;
import model.Earthquake;

public final class AlertItemClickListener implements AlertViewHolder.ItemClickListener {

    public final AlertSceneHelper.AlertListAdapter owner;

    public AlertItemClickListener(AlertSceneHelper.AlertListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AlertViewHolder holder) {
        AlertSceneHelper helper = owner.helper;
        if (!helper.detailsVisible) {
            if (!helper.slideAnimator.animator.isRunning()) {
                if (helper.active) {
                    Object item = holder.item;
                    // Rows holding neither an AlertItem nor an Earthquake are ignored.
                    if (item instanceof AlertItem) {
                        helper.showAlert((AlertItem) item, true);
                    } else if (item instanceof Earthquake) {
                        helper.showEarthquake((Earthquake) item, true);
                    }
                }
            }
        }
    }
}
