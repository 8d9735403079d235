package jpcity;

import java.util.concurrent.Callable;

import app.updates.ConfigNode;
import app.updates.WeatherRepository;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import model.CityItem;

/**
 * Builds the Japan drill-down from the city list: region, then prefecture, then the prefecture's
 * cities under one header. Runs off the main thread.
 */
public final class JpCityLoader implements Callable<ConfigNode> {

    /** Each row is a region followed by its prefectures, as the cities' adminArea names them. */
    public static final String[][] REGIONS = {
            {"Hokkaido", "Hokkaido"},
            {"Tohoku", "Aomori", "Iwate", "Miyagi", "Akita", "Yamagata", "Fukushima"},
            {"Kanto", "Ibaraki", "Tochigi", "Gunma", "Saitama", "Chiba", "Tokyo", "Kanagawa"},
            {"Chubu", "Niigata", "Toyama", "Ishikawa", "Fukui", "Yamanashi", "Nagano", "Gifu", "Shizuoka", "Aichi"},
            {"Kinki", "Mie", "Shiga", "Kyoto", "Osaka", "Hyogo", "Nara", "Wakayama"},
            {"Chugoku", "Tottori", "Shimane", "Okayama", "Hiroshima", "Yamaguchi"},
            {"Shikoku", "Tokushima", "Kagawa", "Ehime", "Kochi"},
            {"Kyushu", "Fukuoka", "Saga", "Nagasaki", "Kumamoto", "Oita", "Miyazaki", "Kagoshima", "Okinawa"}};

    public final JpCityListSelectView view;

    public JpCityLoader(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public ConfigNode call() {
        ConfigNode root = new ConfigNode("JP", 0);
        // The regions come in the order of REGIONS, whatever the order of the city list.
        for (String[] row : REGIONS) {
            root.getOrAddChild(row[0]);
        }
        for (CityItem city : WeatherRepository.CityDatabase.loadCities()) {
            if (city == null || !"JP".equalsIgnoreCase(city.countryCode)) {
                continue;
            }
            String prefecture = city.adminArea == null || city.adminArea.isEmpty() ? city.name : city.adminArea;
            root.getOrAddChild(regionOf(prefecture)).getOrAddChild(prefecture).getOrAddChild(prefecture).handlers.add(city);
        }
        root.children.removeIf(region -> region.children.isEmpty());
        return root;
    }

    /** A prefecture that no row names, e.g. a misspelt one, falls under "Japan". */
    public static String regionOf(String prefecture) {
        for (String[] row : REGIONS) {
            for (int i = 1; i < row.length; i++) {
                if (prefecture.regionMatches(true, 0, row[i], 0, row[i].length())) {
                    return row[0];
                }
            }
        }
        return "Japan";
    }
}
