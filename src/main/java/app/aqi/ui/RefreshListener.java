package app.aqi.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.repository.AirQualityRepository;

/**
 * A pull on the AqiMainFragment it was created for fetches its city's air quality again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AqiMainFragment fragment;

    public RefreshListener(AqiMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        AirQualityRepository.instance.onRefreshingData(fragment.cityId);
    }
}
