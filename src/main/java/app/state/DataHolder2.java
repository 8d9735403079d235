package app.state;

import common.Constants;

import api.connection.ConnectionCallback;

import work.WorkFuture;

import com.google.android.gms.internal.ads.Dn;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import items.PendingItem;

import java.util.ArrayDeque;

/**
 * The type of data depends on the constructor. Kind 4 stores a ConnectionCallback, and any other
 * kind stores a deque of pending items. Each method casts data to the type it expects.
 */
public abstract class DataHolder2 {
    public Object data;

    public DataHolder2() {}

    public DataHolder2(int kind) {
        switch (kind) {
            case 4:
                data = new ConnectionCallback(this);
                return;
            default:
                {
                    // Reading the constant makes sure Constants is initialized
                    char[] chars = Constants.chars;
                    data = new ArrayDeque<PendingItem>(20);
                    return;
                }
        }
    }

    public void enqueue(PendingItem item) {
        ArrayDeque<PendingItem> deq = (ArrayDeque<PendingItem>) data;
        // When 20 items are already queued, new items are dropped without notice.
        if (deq.size() < 20) { // max capacity
            deq.offer(item);
        }
    }

    public void showText(String text) {
        // Neither constructor stores a _RadarWebView, so data must be assigned one before this
        // call or the cast throws.
        _RadarWebView view = (_RadarWebView) data;
        view.handleText(text);
    }

    public WorkFuture buildResult() {
        ConnectionCallback cb = (ConnectionCallback) data;
        return Dn.a.p0(cb);
    }

    public abstract void refresh();
}
