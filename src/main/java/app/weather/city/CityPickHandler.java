package app.weather.city;

/**
 * Goes with a candidate-city pick from the manage screen's dialog. The switch reports its outcome
 * through the repository's data listeners, so the pick's own cancel, failure and success leave
 * nothing more to do here.
 */
public final class CityPickHandler {
}
