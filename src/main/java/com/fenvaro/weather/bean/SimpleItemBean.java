package com.fenvaro.weather.bean;

/** One row of a detail list: an icon, a title and its value. */
public class SimpleItemBean {

    public int iconId;
    public String title;
    public String content;

    public SimpleItemBean(int iconId, String title, String content) {
        this.iconId = iconId;
        this.title = title;
        this.content = content;
    }
}
