/*
 * Dispatches a pull-to-refresh by kind; only kind 15 has an action, so any other kind ignores the
 * pull.
 */
package app.refresh;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.updates.WeatherRepository;
import app.weather3.WeatherIndexPresenter;

/**
 * The pull-to-refresh listener, picked by kind. Kind 15: a city page asks for its city's weather
 * again.
 */
public final class RefreshCallback implements OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (kind) {
            case 15: {
                // For kind 15, target must be a WeatherIndexPresenter, or the cast throws; it gets
                // the repository's current data for its sourceId, with false.
                WeatherIndexPresenter presenter = (WeatherIndexPresenter) target;
                presenter.refresh(WeatherRepository.getWeather(presenter.sourceId), false);
                break;
            }
        }
    }
}
