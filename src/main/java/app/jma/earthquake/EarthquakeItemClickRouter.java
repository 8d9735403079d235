/*
 * Routes taps on earthquake list rows to the owning page. When the details are hidden, no slide
 * animation is running and the page is active, it sets the page's detailsShown flag and starts the
 * page's slide animation. It then fills the detail header from the tapped QuakeItem and asks the
 * page's detailLoader to fetch the item's link through the page's detailParser.
 */
package app.jma.earthquake;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakePageBinding;

import logging.DebugLog;
import app.util.ClickGuard;
import model.QuakeItem;
import widget.AlertViewHolder;
import widget.AnimationController;

public final class EarthquakeItemClickRouter implements AlertViewHolder.ItemClickListener {
    public final EarthquakePage owner;

    public EarthquakeItemClickRouter(EarthquakePage owner) {
        this.owner = owner;
    }

    // Slides in the detail panel for the tapped item and starts loading its details.
    @Override
    public void onItemClick(AlertViewHolder holder) {
        // Rapid repeated taps are dropped before anything is read from the holder.
        if (ClickGuard.isFastClick()) return;
        QuakeItem item = (QuakeItem) holder.item;
        if (!owner.detailsShown) {
            AnimationController controller = owner.slideAnimator;
            if (!controller.animator.isRunning() && owner.active) {
                // The flag is set before start() because the page's animator listener reads it
                // when the slide ends to decide which view stays visible.
                owner.detailsShown = true;
                controller.animator.start();
                BaseViewJmaEarthquakePageBinding pageBinding = owner.binding;
                pageBinding.baseViewJmaTvTitle.setText(item.title);
                pageBinding.baseViewJmaTvTime.setText(QuakeItem.formatTime(item.updated));
                pageBinding.baseViewJmaTvDes.setText(item.content);
                owner.detailLoader.load(item.link, owner.detailParser);
                DebugLog.appendAndLog(new StringBuilder("_JmaVolcanoEarthquakePageHelper.showDetails: "), item.link, "q");
            }
        }
    }
}
