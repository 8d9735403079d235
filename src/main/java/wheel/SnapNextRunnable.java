package wheel;

import com.fenvaro.weather.view.widget.view.WheelView;

/**
 * Scrolls a stopped wheel on to the next item, which more than half of it already shows.
 */
public final class SnapNextRunnable implements Runnable {
    public final WheelView wheel;
    public final int remain;
    public final int layoutPos;

    public SnapNextRunnable(WheelView wheel, int remain, int layoutPos) {
        this.wheel = wheel;
        this.remain = remain;
        this.layoutPos = layoutPos;
    }

    @Override
    public void run() {
        wheel.smoothScrollTo(0, wheel.lastScrollY - remain + wheel.itemHeight);
        wheel.selectedIndex = layoutPos + wheel.offset + 1;
        wheel.onSelected();
    }
}
