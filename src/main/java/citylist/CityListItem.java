package citylist;

import app.updates.ConfigNode;

import model.CityItem;

/**
 * One row of the Japan city panel: an entry with children (node), a city, or a header with neither.
 */
public final class CityListItem {
    public String label;
    public ConfigNode node;
    public CityItem city;

    @Override
    public String toString() {
        return label;
    }
}
