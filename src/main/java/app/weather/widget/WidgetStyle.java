/*
 * Defines the catalog of widget and notification styles and indexes it for lookup. Each style
 * records a key, a zip name, a category and three resource ids. Downloadable styles also hold a
 * thumbnail URL and a ThemeDownloadInfo whose status is set from DownloadManager at construction.
 * The static block builds thirty styles and passes each one to register, which fills STYLES_BY_KEY
 * and appends to that category's list in STYLES_BY_TYPE, so both lookups work once the class is
 * loaded. Equality and hashing depend on the key alone.
 */
package app.weather.widget;

import app.weather.util.DownloadManager;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WidgetStyle {
    /**
     * Maps each registered key to its style; registering another style with the same key replaces
     * the entry.
     */
    public static final HashMap<String, WidgetStyle> STYLES_BY_KEY = new HashMap<>();
    /**
     * Maps a category code to its styles in registration order; a category with no styles has no
     * entry at all.
     */
    public static final HashMap<Integer, ArrayList<WidgetStyle>> STYLES_BY_TYPE = new HashMap<>();
    public static final WidgetStyle NOTIFICATION_SYSTEM_DAILY;
    public static final WidgetStyle NOTIFICATION_SYSTEM_HOURLY;
    public static final WidgetStyle NOTIFICATION_BACKGROUND_DAILY;
    public static final WidgetStyle NOTIFICATION_BACKGROUND_HOURLY;
    public static final WidgetStyle AUTO_TRANSPARENT;
    public static final WidgetStyle AUTO_BACKGROUND;
    public static final WidgetStyle GRID_2X2_A_BACKGROUND;
    public static final WidgetStyle GRID_2X2_A_TRANSPARENT;
    public static final WidgetStyle GRID_2X2_B_BACKGROUND;
    public static final WidgetStyle GRID_2X2_B_TRANSPARENT;
    public static final WidgetStyle CALENDAR_COLORFUL_1;
    public static final WidgetStyle METAL;
    public static final WidgetStyle SUMMER;
    public static final WidgetStyle WARM_CABIN;
    public static final WidgetStyle GREEN_CITY;
    public static final WidgetStyle TECH;
    public static final WidgetStyle ILLUSTRATION;
    public static final WidgetStyle WAFU;
    public static final WidgetStyle BLACK_CALENDAR;
    public static final WidgetStyle STAMP;
    public static final WidgetStyle NATURE;
    /**
     * The identity of a style: equals and hashCode use only this field, and it is the lookup key
     * in STYLES_BY_KEY.
     */
    public final String key;
    public final String zipName;
    /**
     * Category codes are -1 notification, 1 auto, 2 for 5x2 and 3 for 2x2, as labelled by
     * getCategoryLabel.
     */
    public final int category;
    public final int titleRes;
    /**
     * Every style built in the static block passes an R.layout id here.
     */
    public final int descriptionRes;
    public final int iconRes;
    public final String thumbnailUrl;
    /**
     * This field and thumbnailUrl are null for styles built with the six-argument constructor, so
     * themeInfo must be null-checked before its download state is read.
     */
    public final WidgetStyle.ThemeDownloadInfo themeInfo;

    static {
        // Built-in styles carry no download info; the four notification styles share one zip and
        // category -1, while the auto and 2x2 styles share another zip.
        NOTIFICATION_SYSTEM_DAILY = new WidgetStyle("wrv_notification_system_daily", "wrv_notification_1.zip", -1, R.string.wrv_title_notification_system_daily, R.layout.wrv_layout_notification_system_daily, R.mipmap.wrv_icon_notification_system_daily);
        NOTIFICATION_SYSTEM_HOURLY = new WidgetStyle("wrv_notification_system_hourly", "wrv_notification_1.zip", -1, R.string.wrv_title_notification_system_hourly, R.layout.wrv_layout_notification_system_hourly, R.mipmap.wrv_icon_notification_system_hourly);
        NOTIFICATION_BACKGROUND_DAILY = new WidgetStyle("wrv_notification_background_daily", "wrv_notification_1.zip", -1, R.string.wrv_title_notification_system_daily, R.layout.wrv_layout_notification_background_daily, R.mipmap.wrv_icon_notification_background_daily);
        NOTIFICATION_BACKGROUND_HOURLY = new WidgetStyle("wrv_notification_background_hourly", "wrv_notification_1.zip", -1, R.string.wrv_title_notification_system_hourly, R.layout.wrv_layout_notification_background_hourly, R.mipmap.wrv_icon_notification_background_hourly);
        AUTO_TRANSPARENT = new WidgetStyle("wrv_auto_transparent", "wrv_auto_all.zip", 1, R.string.wrv_title_auto_transparent, R.layout.wrv_layout_auto_transparent, R.mipmap.wrv_icon_auto_transparent);
        AUTO_BACKGROUND = new WidgetStyle("wrv_auto_background", "wrv_auto_all.zip", 1, R.string.wrv_title_auto_background, R.layout.wrv_layout_auto_background, R.mipmap.wrv_icon_auto_background);
        GRID_2X2_A_BACKGROUND = new WidgetStyle("wrv_2x2_a_background", "wrv_auto_all.zip", 3, R.string.wrv_title_2x2_a_background, R.layout.wrv_layout_2x2_a_background, R.mipmap.wrv_icon_2x2_a_background);
        GRID_2X2_A_TRANSPARENT = new WidgetStyle("wrv_2x2_a_transparent", "wrv_auto_all.zip", 3, R.string.wrv_title_2x2_a_background, R.layout.wrv_layout_2x2_a_transparent, R.mipmap.wrv_icon_2x2_a_transparent);

        GRID_2X2_B_BACKGROUND = new WidgetStyle("wrv_2x2_b_background", "wrv_auto_all.zip", 3, R.string.wrv_title_2x2_a_background, R.layout.wrv_layout_2x2_b_background, R.mipmap.wrv_icon_2x2_b_background);
        GRID_2X2_B_TRANSPARENT = new WidgetStyle("wrv_2x2_b_transparent", "wrv_auto_all.zip", 3, R.string.wrv_title_2x2_a_background, R.layout.wrv_layout_2x2_b_transparent, R.mipmap.wrv_icon_2x2_b_transparent);
        CALENDAR_COLORFUL_1 = new WidgetStyle("wrv_5x2_colorful_calendar_1", "wrv_5x2_colorful_calendar_1.zip", 2, R.string.wrv_title_5x2_colorful_calendar_1, R.layout.wrv_layout_5x2_colorful_calendar_1, R.mipmap.wrv_icon_5x2_colorful_calendar_1);
        METAL = new WidgetStyle("wrv_5x2_metal", "wrv_5x2_metal.zip", 2, R.string.wrv_title_5x2_metal, R.layout.wrv_layout_5x2_metal, R.mipmap.wrv_icon_5x2_metal);

        // From here each style is downloadable: it stores thumbnail and theme URLs, the expected
        // size and an md5 string, and its download state is checked while it is being constructed.
        SUMMER = new WidgetStyle("wrv_5x2_summer", "wrv_5x2_summer.zip", R.string.wrv_title_5x2_summer, R.layout.wrv_layout_5x2_summer, R.mipmap.wrv_icon_5x2_summer, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_summer.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_summer.zip", 1237412L, "c0d0891aeb70ed42f5e1c3ad39490eac");
        WARM_CABIN = new WidgetStyle("wrv_5x2_warm_cabin", "wrv_5x2_warm_cabin.zip", R.string.wrv_title_5x2_warm_cabin, R.layout.wrv_layout_5x2_warm_cabin, R.mipmap.wrv_icon_5x2_warm_cabin, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_warm_cabin.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_warm_cabin.zip", 243333L, "48741D4FD28403951F02D503800AEDB0");
        GREEN_CITY = new WidgetStyle("wrv_5x2_green_city", "wrv_5x2_green_city.zip", R.string.wrv_title_5x2_green_city, R.layout.wrv_layout_5x2_green_city, R.mipmap.wrv_icon_5x2_green_city, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_green_city.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_green_city.zip", 1389067L, "FF10A57DA3820CC25EEEEA7F12B3C759");
        TECH = new WidgetStyle("wrv_5x2_tech", "wrv_5x2_tech.zip", R.string.wrv_title_5x2_tech, R.layout.wrv_layout_5x2_tech, R.mipmap.wrv_icon_5x2_tech, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_tech.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_tech.zip", 184047L, "91241981E54E07A5CB9E129F5884DB7C");
        ILLUSTRATION = new WidgetStyle("wrv_5x2_illustration", "wrv_5x2_illustration.zip", R.string.wrv_title_5x2_illustration, R.layout.wrv_layout_5x2_illustration, R.mipmap.wrv_icon_5x2_illustration, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_illustration.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_illustration.zip", 807816L, "CE321135EE179F46EB589C726D121D93");
        WAFU = new WidgetStyle("wrv_5x2_wafu", "wrv_5x2_wafu.zip", R.string.wrv_title_5x2_wafu, R.layout.wrv_layout_5x2_wafu, R.mipmap.wrv_icon_5x2_wafu, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_wafu.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_wafu.zip", 422269L, "4C098BEC49074DCB2EA6D2E3573FFA9B");
        BLACK_CALENDAR = new WidgetStyle("wrv_5x2_black_calendar", "wrv_5x2_black_calendar.zip", R.string.wrv_title_5x2_black_calendar, R.layout.wrv_layout_5x2_black_calendar, R.mipmap.wrv_icon_5x2_black_calendar, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_black_calendar.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_black_calendar.zip", 687320L, "979DD51FFA0AABC510A92B3C0075C512");
        STAMP = new WidgetStyle("wrv_5x2_stamp", "wrv_5x2_stamp.zip", R.string.wrv_title_5x2_stamp, R.layout.wrv_layout_5x2_stamp, R.mipmap.wrv_icon_5x2_stamp, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_stamp.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_stamp.zip", 413480L, "F0BC1659AA50239288803955E1758D39");
        NATURE = new WidgetStyle("wrv_5x2_nature", "wrv_5x2_nature.zip", R.string.wrv_title_5x2_nature, R.layout.wrv_layout_5x2_nature, R.mipmap.wrv_icon_5x2_nature, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_nature.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_nature.zip", 3003767L, "A6FFBF18977BA70D3AFA0FA0D4A60A75");

        // These styles are held only in local variables, so after registration they can be reached
        // only through STYLES_BY_KEY and STYLES_BY_TYPE.
        WidgetStyle flat_landscape = new WidgetStyle("wrv_5x2_flat_landscape", "wrv_5x2_flat_landscape.zip", R.string.wrv_title_5x2_flat_landscape, R.layout.wrv_layout_5x2_flat_landscape, R.mipmap.wrv_icon_5x2_flat_landscape, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_flat_landscape.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_flat_landscape.zip", 1982758L, "E6CECEBA6EAC0561C52FD6A413CF6450");
        WidgetStyle cute_3d = new WidgetStyle("wrv_5x2_cute_3d", "wrv_5x2_cute_3d.zip", R.string.wrv_title_5x2_cute_3d, R.layout.wrv_layout_5x2_cute_3d, R.mipmap.wrv_icon_5x2_cute_3d, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_cute_3d.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_cute_3d.zip", 1323321L, "D95AF93F530ADFE0E904BF65FDA3DF31");
        WidgetStyle colorful_calendar_2 = new WidgetStyle("wrv_5x2_colorful_calendar_2", "wrv_5x2_colorful_calendar_2.zip", R.string.wrv_title_5x2_colorful_calendar_2, R.layout.wrv_layout_5x2_colorful_calendar_2, R.mipmap.wrv_icon_5x2_colorful_calendar_2, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_colorful_calendar_2.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_colorful_calendar_2.zip", 808940L, "72231AF312FEEF2CE3CAA1A34DA2478A");
        WidgetStyle colorful_calendar_3 = new WidgetStyle("wrv_5x2_colorful_calendar_3", "wrv_5x2_colorful_calendar_3.zip", R.string.wrv_title_5x2_colorful_calendar_3, R.layout.wrv_layout_5x2_colorful_calendar_3, R.mipmap.wrv_icon_5x2_colorful_calendar_3, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_colorful_calendar_3.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_colorful_calendar_3.zip", 660298L, "72B0A9046AA310E29DAD7AD3A773F196");

        WidgetStyle realistic = new WidgetStyle("wrv_5x2_realistic", "wrv_5x2_realistic.zip", R.string.wrv_title_5x2_realistic, R.layout.wrv_layout_5x2_realistic, R.mipmap.wrv_icon_5x2_realistic, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_realistic.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_realistic.zip", 2204614L, "05C9FBB6391EC06CE1C4B706785BFB63");
        WidgetStyle notebook = new WidgetStyle("wrv_5x2_notebook", "wrv_5x2_notebook.zip", R.string.wrv_title_5x2_notebook, R.layout.wrv_layout_5x2_notebook, R.mipmap.wrv_icon_5x2_notebook, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_notebook.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_notebook.zip", 421673L, "6E1B8A00CA882213EE8A890DC63205AA");
        WidgetStyle illustration2 = new WidgetStyle("wrv_5x2_illustration2", "wrv_5x2_illustration2.zip", R.string.wrv_title_5x2_illustration2, R.layout.wrv_layout_5x2_illustration2, R.mipmap.wrv_icon_5x2_illustration2, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_illustration2.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_illustration2.zip", 138468L, "7668DCD74327DF30EDE77F8D6F43FCBD");
        WidgetStyle tech2 = new WidgetStyle("wrv_5x2_tech2", "wrv_5x2_tech2.zip", R.string.wrv_title_5x2_tech2, R.layout.wrv_layout_5x2_tech2, R.mipmap.wrv_icon_5x2_tech2, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_tech2.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_tech2.zip", 368410L, "95FED9DC1FB4FE597216B81F523217FA");
        WidgetStyle twentyFiveD = new WidgetStyle("wrv_5x2_25d", "wrv_5x2_25d.zip", R.string.wrv_title_5x2_25d, R.layout.wrv_layout_5x2_25d, R.mipmap.wrv_icon_5x2_25d, "https://themes.example/weather_remote_views_api/widget_thumbs/wrv_5x2_25d.png", "https://themes.example/weather_remote_views_api/widget_themes/wrv_5x2_25d.zip", 317826L, "A84507F6EBB6805ACC084D39F6D35111");

        // Registration order fixes the order within each category. getByCategory(2) has twenty
        // styles, starting CALENDAR_COLORFUL_1, METAL, notebook and ending with realistic.
        // Category 3 holds the four 2x2 styles and category 1 lists AUTO_BACKGROUND before
        // AUTO_TRANSPARENT.
        register(NOTIFICATION_SYSTEM_DAILY);
        register(NOTIFICATION_SYSTEM_HOURLY);
        register(NOTIFICATION_BACKGROUND_DAILY);
        register(NOTIFICATION_BACKGROUND_HOURLY);
        register(AUTO_BACKGROUND);
        register(AUTO_TRANSPARENT);

        register(CALENDAR_COLORFUL_1);
        register(METAL);
        register(notebook);
        register(illustration2);
        register(tech2);
        register(twentyFiveD);
        register(colorful_calendar_2);
        register(colorful_calendar_3);
        register(SUMMER);

        register(flat_landscape);
        register(cute_3d);

        register(WARM_CABIN);
        register(GREEN_CITY);
        register(TECH);

        register(ILLUSTRATION);
        register(WAFU);
        register(BLACK_CALENDAR);

        register(STAMP);
        register(NATURE);
        register(realistic);

        register(GRID_2X2_A_BACKGROUND);
        register(GRID_2X2_A_TRANSPARENT);

        register(GRID_2X2_B_BACKGROUND);
        register(GRID_2X2_B_TRANSPARENT);
    }

    /**
     * Creates a built-in style with no thumbnail and no download info.
     */
    public WidgetStyle(String key, String zipName, int category, int titleRes, int descriptionRes, int iconRes) {
        this.key = key;
        this.zipName = zipName;
        this.category = category;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.thumbnailUrl = null;
        this.themeInfo = null;
    }

    // Downloadable theme; always in category 2.
    public WidgetStyle(String key, String zipName, int titleRes, int descriptionRes, int iconRes, String thumbnailUrl, String themeUrl, long fileSize, String md5) {
        this.key = key;
        this.zipName = zipName;
        this.category = 2;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.thumbnailUrl = thumbnailUrl;
        // themeInfo is assigned before the DownloadManager call, so the object passed there
        // already carries its URL, size and md5.
        this.themeInfo = new ThemeDownloadInfo(fileSize, themeUrl, md5);
        boolean exists = DownloadManager.isDownloaded(this);
        // Status 2 marks a theme that is already downloaded; otherwise it stays 0, the value
        // ThemeDownloadInfo starts with.
        this.themeInfo.status = exists ? 2 : 0;
    }

    /**
     * Writes to both maps and creates a category's list on first use; for example, the first
     * category-3 style creates the list that then collects all four 2x2 styles.
     */
    public static void register(final WidgetStyle widgetStyle) {
        WidgetStyle.STYLES_BY_KEY.put(widgetStyle.key, widgetStyle);
        final int category = widgetStyle.category;
        ArrayList<WidgetStyle> list;
        if ((list = STYLES_BY_TYPE.get(category)) == null) {
            list = new ArrayList<>();
            STYLES_BY_TYPE.put(category, list);
        }
        list.add(widgetStyle);
    }

    /**
     * Returns the registry's own list rather than a copy, so changes made by the caller alter the
     * registry; returns null for a category with no styles, such as 0.
     */
    public static ArrayList<WidgetStyle> getByCategory(int category) {
        return WidgetStyle.STYLES_BY_TYPE.get(category);
    }

    /**
     * Codes -1, 1 and 2 map to string resources read through WidgetController.appContext, which
     * must be set first; 3 returns the literal "2x2" and any other value returns an empty string.
     */
    public static String getCategoryLabel(final int n) {
        if (n != -1) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        return "";
                    }
                    return "2x2";
                } else {
                    return WidgetController.appContext.getResources().getString(R.string.wrv_category_5x2);
                }
            } else {
                return WidgetController.appContext.getResources().getString(R.string.wrv_category_auto);
            }
        } else {
            return WidgetController.appContext.getResources().getString(R.string.wrv_category_notification);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so two instances with the same key are equal and, through
        // hashCode, hash alike.
        if (o == null || WidgetStyle.class != o.getClass()) {
            return false;
        }

        return this.key.equals(((WidgetStyle) o).key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }

    /**
     * Download state of one downloadable theme: the URL, size and md5 are fixed, while status and
     * progress start at 0 and can change.
     */
    public static final class ThemeDownloadInfo {
        public final String downloadUrl;
        public final long fileSize;
        public final String md5;
        /**
         * The owning WidgetStyle's constructor sets this to 2 when the theme is already
         * downloaded, and otherwise leaves it at 0.
         */
        public int status;
        public int progress;

        public ThemeDownloadInfo(final long fileSize, final String downloadUrl, final String md5) {
            this.status = 0;
            this.progress = 0;
            this.downloadUrl = downloadUrl;
            this.fileSize = fileSize;
            this.md5 = md5;
        }
    }
}
