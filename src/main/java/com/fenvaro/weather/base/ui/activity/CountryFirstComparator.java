/*
 * Orders CityItem objects so that those whose countryCode equals the device locale's country come
 * first; for a "JP" device a JP item against a US item gives -1, and pairs where both or neither
 * match give 0.
 */
package com.fenvaro.weather.base.ui.activity;

import model.CityItem;

import java.util.Comparator;
import java.util.Locale;

public final class CountryFirstComparator implements Comparator {

    public final String deviceCountry = Locale.getDefault().getCountry();

    @Override
    public final int compare(Object obj1, Object obj2) {
        int i = 0;
        boolean equals = deviceCountry.equals(((CityItem) obj1).countryCode);
        boolean equals2 = deviceCountry.equals(((CityItem) obj2).countryCode);
        if (equals && equals2) {
            return 0;
        }
        if (equals) {
            return -1;
        }
        if (equals2) {
            i = 1;
        }
        return i;
    }
}
