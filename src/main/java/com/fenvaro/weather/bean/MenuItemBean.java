package com.fenvaro.weather.bean;

/** One entry of a pop-up menu: its icon and its name, for items of type T. */
public class MenuItemBean<T> {

    public int icon;
    public String name;

    public MenuItemBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
