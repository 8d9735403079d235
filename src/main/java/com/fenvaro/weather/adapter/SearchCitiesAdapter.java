/*
 * Lists city search results, one line of text per CityEntity.
 */
package com.fenvaro.weather.adapter;

import android.widget.TextView;

import ixsanix.app.weather.base.entities.CityEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SearchCitiesAdapter extends BaseQuickAdapter<CityEntity, BaseViewHolder> {

    public SearchCitiesAdapter(List<CityEntity> data) {
        super(R.layout.item_cities_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityEntity item) {
        TextView current = helper.getView(R.id.item_tv_name);
        // Each result is shown as name, region and country in brackets, for example "Paris,
        // Île-de-France (France)"; the separators are added even if a part is empty.
        current.setText(item.getCityName() + ", " + item.getRegionName() + " (" + item.getCountryName() + ")");
    }
}
