package wheel;

import com.fenvaro.weather.view.widget.view.WheelView;

/**
 * Scrolls a stopped wheel back up by the part of an item it passed, selecting that item.
 */
public final class SnapBackRunnable implements Runnable {
    public final WheelView wheel;
    public final int remain;
    public final int layoutPos;

    public SnapBackRunnable(WheelView wheel, int remain, int layoutPos) {
        this.wheel = wheel;
        this.remain = remain;
        this.layoutPos = layoutPos;
    }

    @Override
    public void run() {
        wheel.smoothScrollTo(0, wheel.lastScrollY - remain);
        wheel.selectedIndex = layoutPos + wheel.offset;
        wheel.onSelected();
    }
}
