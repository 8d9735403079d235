package app.settings;

/**
 * Stand-in for the analytics SDK's cached session settings (not served).
 */
public class SettingsData {
    public Boolean sessionEnabled;
    public Double sessionSamplingRate;
    public Integer sessionRestartTimeout;
}
