/*
 * Filters the list from WeatherRepository.CitySearch.topCities() down to the cities whose name
 * contains the keyword, keeping their order. Both the name and the keyword have whitespace removed
 * and are lower-cased before comparing.
 */
package app.updates;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.CityItem;

public final class LocalCitySearchTask implements Callable<ArrayList<CityItem>> {

    public final String keyword;

    public LocalCitySearchTask(String keyword) {

        this.keyword = keyword;
    }

    @Override
    public ArrayList<CityItem> call() {

        ArrayList<CityItem> searchResults = new ArrayList<>();

        // A keyword of zero or one character returns an empty list without scanning. The length
        // test counts whitespace, so " a" still triggers a search, for the compact keyword "a".
        if (keyword.length() > 1) {
            ArrayList<CityItem> allCities = WeatherRepository.CitySearch.topCities();
            // For example, both "new york" and "NewYork" become "newyork" and match a city named
            // "New York".
            String compactKeyword = this.keyword.replaceAll("\\s", "").toLowerCase();
            for (int i = 0; i < allCities.size(); i++) {
                CityItem cityItem = allCities.get(i);
                String compactName = cityItem.name.replaceAll("\\s", "").toLowerCase();
                if (compactName.contains(compactKeyword)) {
                    searchResults.add(cityItem);
                }
            }
        }

        return searchResults;
    }
}
