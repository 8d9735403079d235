package com.fenvaro.weather.bean;

/** One notification style to choose: its kind, its name and its preview image. */
public class NotificationBean {

    public int type;
    public String name;
    public int backgroundId;

    public NotificationBean(int type, String name, int backgroundId) {
        this.type = type;
        this.name = name;
        this.backgroundId = backgroundId;
    }
}
