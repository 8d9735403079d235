package com.fenvaro.weather.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide event bus of the older screens: screens add an {@link AnythingListener} while they show, and
 * any part of the app spreads an event to all of them (or, for scroll heights, to the ones of one tag).
 */
public final class OverallObserver {

    private static final List<AnythingListener> LISTENERS = new ArrayList<>();

    private OverallObserver() {
    }

    public static synchronized void addListener(AnythingListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static synchronized void removeListener(AnythingListener listener) {
        LISTENERS.remove(listener);
    }

    /** A copy, so that a listener may add or remove listeners while it is called. */
    private static synchronized List<AnythingListener> listeners() {
        return new ArrayList<>(LISTENERS);
    }

    public static void spreadUnitChanged() {
        for (AnythingListener l : listeners()) l.onSettingUnitChange();
    }

    public static void spreadNotificationChange() {
        for (AnythingListener l : listeners()) l.onNotificationChange();
    }

    public static void spreadChangeHomeUI() {
        for (AnythingListener l : listeners()) l.onHomeUIChanged();
    }

    public static void spreadHomeCreateGauss() {
        for (AnythingListener l : listeners()) l.onCreateHomeGaussBackground();
    }

    public static void spreadLocationStart() {
        for (AnythingListener l : listeners()) l.onLocationStart();
    }

    public static void spreadLocationFinish(boolean isSuccess) {
        for (AnythingListener l : listeners()) l.onLocationFinish(isSuccess);
    }

    public static void spreadItemChangePosition(boolean isHomeMain, int id) {
        for (AnythingListener l : listeners()) l.onItemChangePosition(isHomeMain, id);
    }

    public static void spreadScrollChange(int position, float positionOffset) {
        for (AnythingListener l : listeners()) l.onScrollChange(position, positionOffset);
    }

    public static void spreadAlarmChange(int cityId, int alarmCount) {
        for (AnythingListener l : listeners()) l.onAlarmCount(cityId, alarmCount);
    }

    /** Reaches only the listeners whose tag is the given class name. */
    public static void spreadScrollHeightChange(String tag, int id, int position, int offset, int viewHeight) {
        for (AnythingListener l : listeners()) {
            if (tag.equals(l.getTag())) l.onScrollingHeightChange(id, position, offset, viewHeight);
        }
    }
}
