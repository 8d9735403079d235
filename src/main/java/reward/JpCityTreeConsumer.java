package reward;

import app.updates.ConfigNode;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded Japan city tree to its panel and shows the top level.
 */
public final class JpCityTreeConsumer implements Consumer<ConfigNode> {
    public final JpCityListSelectView view;

    public JpCityTreeConsumer(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public void accept(ConfigNode root) {
        view.rootCity = root;
        view.showRootCities();
    }
}
