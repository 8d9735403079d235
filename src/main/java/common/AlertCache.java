package common;

import java.util.ArrayList;

import model.AlertItem;

/**
 * A city's alerts as read from its alert file, and that file's time.
 */
public class AlertCache {
    public final ArrayList<AlertItem> alerts;
    public final long time;

    public AlertCache(ArrayList<AlertItem> alerts, long time) {
        this.alerts = alerts;
        this.time = time;
    }
}
