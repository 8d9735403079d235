/*
 * Accumulates the vertical scroll of the index list on the shared presenter and turns it into a
 * background shadow alpha. That alpha is pushed to the main activity only when the page shows the
 * current city. While animation is enabled, the data-source hint is scrolled along with the list
 * and hidden once it has moved past its own bottom edge.
 */
package app.weather3;

import app.util2.AppConfig;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutWeatherIndexPageBinding;
import com.fenvaro.weather.ui.ActivityWeatherMain;

public final class IndexScrollListener extends RecyclerView.OnScrollListener {
    public final WeatherIndexPresenter presenter;

    public IndexScrollListener(WeatherIndexPresenter weatherPresenter) {
        super();
        presenter = weatherPresenter;
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        WeatherIndexPresenter p = presenter;

        // Each dy is added, including negative ones when scrolling back up; for example 250px of
        // downward scroll gives an alpha of 0.5, and 600px is capped at 1.
        float f = p.scrollOffset + dy;
        p.scrollOffset = f;

        // The background shadow is fully shown after 500px of scrolling
        p.shadowAlpha = Math.min(f / 500f, 1.0f);

        WeatherIndexFragment fragment = p.fragmentRef.get();

        int sourceId = p.sourceId;
        float alpha = p.shadowAlpha;

        // Only the page whose sourceId equals the current city drives the activity's shadow, and
        // only while the fragment is attached to an activity.
        if (
                sourceId == AppConfig.getCurrentCityId()
                        && fragment.getActivity() != null
        ) {

            ((ActivityWeatherMain) fragment.getActivity())
                    .changeBackgroundShadowAlpha(alpha);
        }

        if (
                p.fragmentRef.get()
                        .animateEnabled
        ) {

            LayoutWeatherIndexPageBinding b = p.binding;

            // Move the data-source hint with the list and hide it once it is scrolled out
            b.datasourceWantChangeLayout.scrollBy(0, dy);

            // hideDistance goes negative as the list moves down; with the hint's bottom at 100px,
            // 120px of downward scroll hides it, and nothing here shows it again.
            p.hideDistance -= dy;

            if (
                    Math.abs(p.hideDistance)
                            >=
                            b.datasourceWantChangeLayout
                                    .getBottom()
            ) {

                b.datasourceWantChangeLayout
                        .setVisibility(View.GONE);
            }
        }
    }
}
