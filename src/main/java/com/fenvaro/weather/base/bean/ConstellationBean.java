/*
 * Data holder for one zodiac sign's reading, plus static tables that turn a sign index into
 * display resources. The twelve constants ARIES through PISCES number the signs 0 to 11 in zodiac
 * order, and getType turns a sign name into that index. The static getters map the index to an
 * icon, a background, a sign-name string, a birth date range and a description string, and each
 * one has a fallback for out-of-range input. Instance fields are plain properties set by callers,
 * except getHealth, which computes its value.
 */
package com.fenvaro.weather.base.bean;

import com.fenvaro.weather.R;

public class ConstellationBean {

    /**
     * Sign indices used by every static lookup below, which compare against these values, so
     * renumbering a constant changes which resource each index returns.
     */
    public static final int ARIES = 0;
    public static final int TAURUS = 1;
    public static final int GEMINI = 2;
    public static final int CANCER = 3;
    public static final int LEO = 4;
    public static final int VIRGO = 5;
    public static final int LIBRA = 6;
    public static final int SCORPIO = 7;
    public static final int SAGITTARIUS = 8;
    public static final int CAPRICORN = 9;
    public static final int AQUARIUS = 10;
    public static final int PISCES = 11;

    private String item;
    private String content;
    private int type;
    /**
     * day, date and birthMonth are free-form strings stored as given, and the static
     * getBirthMonth(int) neither reads nor sets the birthMonth field.
     */
    private String day;
    /**
     * love, money and job feed getHealth, while total and rank are only stored and returned.
     */
    private int love;
    private int money;
    private int job;
    private int health;
    private int total;
    private String birthMonth;
    private String color;
    private String date;
    private String sign;
    private int rank;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    /**
     * Returns the integer average of love, job and money, and integer division drops the
     * remainder. Example: love 80, job 70 and money 61 sum to 211, and 211 / 3 returns 70.
     */
    public int getHealth() {
        return (love + job + money) / 3;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Maps an index from 0 to 11 to its icon drawable, and any other value, negative or above 11,
     * gets the ARIES icon.
     */
    public static int getIconRes(int type) {
        int resId;
        if (type == ARIES) {
            resId = R.drawable.ic_constellation_0;
        } else if (type == TAURUS) {
            resId = R.drawable.ic_constellation_1;
        } else if (type == GEMINI) {
            resId = R.drawable.ic_constellation_2;
        } else if (type == CANCER) {
            resId = R.drawable.ic_constellation_3;
        } else if (type == LEO) {
            resId = R.drawable.ic_constellation_4;
        } else if (type == VIRGO) {
            resId = R.drawable.ic_constellation_5;
        } else if (type == LIBRA) {
            resId = R.drawable.ic_constellation_6;
        } else if (type == SCORPIO) {
            resId = R.drawable.ic_constellation_7;
        } else if (type == SAGITTARIUS) {
            resId = R.drawable.ic_constellation_8;
        } else if (type == CAPRICORN) {
            resId = R.drawable.ic_constellation_9;
        } else if (type == AQUARIUS) {
            resId = R.drawable.ic_constellation_10;
        } else if (type == PISCES) {
            resId = R.drawable.ic_constellation_11;
        } else {
            resId = R.drawable.ic_constellation_0;
        }
        return resId;
    }

    /**
     * Matches the Japanese sign names exactly with equals, so a null, unknown or differently
     * written name falls back to ARIES (0). Example: 獅子座 returns LEO, which is 4.
     */
    public static int getType(String type) {
        int t;
        if ("牡羊座".equals(type)) {
            t = ARIES;
        } else if ("牡牛座".equals(type)) {
            t = TAURUS;
        } else if ("双子座".equals(type)) {
            t = GEMINI;
        } else if ("蟹座".equals(type)) {
            t = CANCER;
        } else if ("獅子座".equals(type)) {
            t = LEO;
        } else if ("乙女座".equals(type)) {
            t = VIRGO;
        } else if ("天秤座".equals(type)) {
            t = LIBRA;
        } else if ("蠍座".equals(type)) {
            t = SCORPIO;
        } else if ("射手座".equals(type)) {
            t = SAGITTARIUS;
        } else if ("山羊座".equals(type)) {
            t = CAPRICORN;
        } else if ("水瓶座".equals(type)) {
            t = AQUARIUS;
        } else if ("魚座".equals(type)) {
            t = PISCES;
        } else {
            t = ARIES;
        }
        return t;
    }

    /**
     * Returns the range as month.day-month.day text, and CAPRICORN's range crosses the year end
     * (12.22-1.19). An index outside 0 to 11 returns an empty string, not null.
     */
    public static String getBirthMonth(int type) {
        String r;
        if (type == ARIES) {
            r = "3.21-4.19";
        } else if (type == TAURUS) {
            r = "4.20-5.20";
        } else if (type == GEMINI) {
            r = "5.21-6.21";
        } else if (type == CANCER) {
            r = "6.22-7.22";
        } else if (type == LEO) {
            r = "7.23-8.22";
        } else if (type == VIRGO) {
            r = "8.23-9.22";
        } else if (type == LIBRA) {
            r = "9.23-10.23";
        } else if (type == SCORPIO) {
            r = "10.24-11.22";
        } else if (type == SAGITTARIUS) {
            r = "11.23-12.21";
        } else if (type == CAPRICORN) {
            r = "12.22-1.19";
        } else if (type == AQUARIUS) {
            r = "1.20-2.18";
        } else if (type == PISCES) {
            r = "2.19-3.20";
        } else {
            r = "";
        }
        return r;
    }

    /**
     * Same index-to-drawable pattern as getIconRes, but for background images, and out-of-range
     * indices get the ARIES background.
     */
    public static int getBgRes(int type) {
        int r;
        if (type == ARIES) {
            r = R.drawable.ic_constellation_constellation_0_bg;
        } else if (type == TAURUS) {
            r = R.drawable.ic_constellation_constellation_1_bg;
        } else if (type == GEMINI) {
            r = R.drawable.ic_constellation_constellation_2_bg;
        } else if (type == CANCER) {
            r = R.drawable.ic_constellation_constellation_3_bg;
        } else if (type == LEO) {
            r = R.drawable.ic_constellation_constellation_4_bg;
        } else if (type == VIRGO) {
            r = R.drawable.ic_constellation_constellation_5_bg;
        } else if (type == LIBRA) {
            r = R.drawable.ic_constellation_constellation_6_bg;
        } else if (type == SCORPIO) {
            r = R.drawable.ic_constellation_constellation_7_bg;
        } else if (type == SAGITTARIUS) {
            r = R.drawable.ic_constellation_constellation_8_bg;
        } else if (type == CAPRICORN) {
            r = R.drawable.ic_constellation_constellation_9_bg;
        } else if (type == AQUARIUS) {
            r = R.drawable.ic_constellation_constellation_10_bg;
        } else if (type == PISCES) {
            r = R.drawable.ic_constellation_constellation_11_bg;
        } else {
            r = R.drawable.ic_constellation_constellation_0_bg;
        }
        return r;
    }

    /**
     * Returns a string resource id rather than text, so callers must resolve it through resources.
     */
    public static int getSignName(int type) {
        int r;
        if (type == ARIES) {
            r = R.string.aries;
        } else if (type == TAURUS) {
            r = R.string.Taurus;
        } else if (type == GEMINI) {
            r = R.string.Gemini;
        } else if (type == CANCER) {
            r = R.string.Cancer;
        } else if (type == LEO) {
            r = R.string.Leo;
        } else if (type == VIRGO) {
            r = R.string.Virgo;
        } else if (type == LIBRA) {
            r = R.string.Libra;
        } else if (type == SCORPIO) {
            r = R.string.Scorpio;
        } else if (type == SAGITTARIUS) {
            r = R.string.Sagittarius;
        } else if (type == CAPRICORN) {
            r = R.string.Capricorn;
        } else if (type == AQUARIUS) {
            r = R.string.Aquarius;
        } else if (type == PISCES) {
            r = R.string.Pisces;
        } else {
            r = R.string.Taurus;
        }
        return r;
    }

    /**
     * Only VIRGO, LEO, CANCER and GEMINI get their own string, and every other index, including
     * out-of-range ones, shares the final fallback string.
     */
    public static int getHoroscopeDesc(int type) {
        int r;
        if (type == VIRGO) {
            r = R.string.horoscope_exclusive_interpretation_from;
        } else if (type == LEO) {
            r = R.string.horoscope_interpretation_from;
        } else if (type == CANCER) {
            r = R.string.horoscope_interpretation_ask;
        } else if (type == GEMINI) {
            r = R.string.see_forecast_forget;
        } else {
            r = R.string.horoscope_exclusive_interpretation_ask;
        }
        return r;
    }
}
