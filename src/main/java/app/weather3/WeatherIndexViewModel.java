package app.weather3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

/**
 * Holds the city title set by selectPage.
 */
public class WeatherIndexViewModel extends ViewModel {
    public final w_2<String> title = new w_2<>();
}
