/*
 * Carries the CityListFragment into the AqiAdapter that the fragment creates.
 */
package app.aqi.ui;

public final class CityListCallbacks {
    public final CityListFragment fragment;

    public CityListCallbacks(CityListFragment fragment) {
        this.fragment = fragment;
    }
}
