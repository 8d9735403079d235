package citylist;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

/**
 * Clicks on the city level of the Japan panel: a city row is reported with the entry it is under;
 * header rows do nothing.
 */
public final class CityListClickListener implements CityListAdapter.OnItemClickListener {
    public final JpCityListSelectView view;

    public CityListClickListener(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        CityListItem item = view.cityAdapter.getItem(position);
        if (item.city != null && view.cityListener != null && view.selectedItem != null) {
            view.cityListener.onItemSelectResult(view.selectedItem.label, item);
        }
    }
}
