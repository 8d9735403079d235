package app.measurement;

/**
 * Stand-in for the analytics SDK's logger (not served): the channels of {@link MeasurementLogger}.
 */
public class AppLogger extends MeasurementLogger {
}
