package com.fenvaro.weather.listener;

/**
 * One receiver of the events that {@link OverallObserver} spreads. Each screen overrides the events it
 * cares for; the rest do nothing. The tag is the receiver's class name, which targeted events match.
 */
public abstract class AnythingListener {

    private final String tag;

    public AnythingListener(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void onSettingUnitChange() {
    }

    public void onNotificationChange() {
    }

    public void onHomeUIChanged() {
    }

    public void onCreateHomeGaussBackground() {
    }

    public void onLocationStart() {
    }

    public void onLocationFinish(boolean isSuccess) {
    }

    public void onItemChangePosition(boolean isHomeMain, int id) {
    }

    public void onScrollChange(int position, float positionOffset) {
    }

    public void onAlarmCount(int cityId, int alarmCount) {
    }

    public void onScrollingHeightChange(int id, int position, int offset, int viewHeight) {
    }
}
