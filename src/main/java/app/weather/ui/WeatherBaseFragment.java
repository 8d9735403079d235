package app.weather.ui;

import androidx.fragment.app.E_2;

/** @noinspection NullableProblems*/
public abstract class WeatherBaseFragment extends E_2 {
}
