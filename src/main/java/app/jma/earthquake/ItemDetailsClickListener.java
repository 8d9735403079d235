/*
 * Opens the details panel of a report page for a tapped list item, showing the item's link there
 * and starting the slide animation.
 */
package app.jma.earthquake;

import widget.AlertViewHolder;
import app.util.ClickGuard;
import logging.DebugLog;
import model.QuakeItem;

public final class ItemDetailsClickListener implements AlertViewHolder.ItemClickListener {
    public final JmaReportPage page;

    public ItemDetailsClickListener(JmaReportPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AlertViewHolder h) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        final QuakeItem item = (QuakeItem) h.item;
        // Only opens when details are not already shown, no animation is running and the page is
        // active; the flag is set before start so the end listener leaves details visible.
        if (!page.showingDetails && !page.animationController.animator.isRunning() && page.active) {
            page.showingDetails = true;
            page.animationController.animator.start();
            page.binding.baseJmaDivDetails.showReport(item.link);
            DebugLog.log(new StringBuilder("_JmaReportPageHelper.showDetails: "), item.link, "k");
        }
    }
}
