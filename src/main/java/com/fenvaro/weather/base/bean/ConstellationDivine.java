package com.fenvaro.weather.base.bean;

/**
 * One sign of the zodiac as the sign picker lists it: its icon, name, date range and type, one of
 * the ConstellationBean constants.
 */
public final class ConstellationDivine {
    public final int res;
    public final String name;
    public final String birth;
    public final int type;

    public ConstellationDivine(int res, String name, String birth, int type) {
        this.res = res;
        this.name = name;
        this.birth = birth;
        this.type = type;
    }
}
