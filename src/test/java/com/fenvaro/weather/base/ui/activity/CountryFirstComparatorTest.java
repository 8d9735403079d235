/*
 * Sets the default Locale to Japan and sorts four cities with CountryFirstComparator, checking
 * that the JP cities come first and that the order within each group is kept. The original Locale
 * is restored after each test.
 */
package com.fenvaro.weather.base.ui.activity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import model.CityItem;

import org.junit.After;
import org.junit.Test;

public class CountryFirstComparatorTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private static CityItem city(String name, String countryCode) {
        CityItem item = new CityItem();
        item.name = name;
        item.countryCode = countryCode;
        return item;
    }

    @Test
    public void citiesOfTheDeviceCountryComeFirstInTheirOrder() {
        Locale.setDefault(Locale.JAPAN);
        List<CityItem> cities = new ArrayList<>(Arrays.asList(
                city("Paris", "FR"), city("Osaka", "JP"), city("Lima", "PE"), city("Sapporo", "JP")));
        // Collections.sort is stable, so cities the comparator ranks equal keep their input order:
        // Osaka before Sapporo, and Paris before Lima.
        Collections.sort(cities, new CountryFirstComparator());
        List<String> names = new ArrayList<>();
        for (CityItem item : cities) {
            names.add(item.name);
        }
        assertEquals(Arrays.asList("Osaka", "Sapporo", "Paris", "Lima"), names);
    }
}
