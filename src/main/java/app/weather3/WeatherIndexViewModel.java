/*
 * Holds the current city title, set by selectPage and observed by the fragment.
 */
package app.weather3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class WeatherIndexViewModel extends ViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
}
