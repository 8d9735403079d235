package app.weather.ui;

import androidx.fragment.app.Fragment;

/** @noinspection NullableProblems*/
public abstract class WeatherBaseFragment extends Fragment {
}
