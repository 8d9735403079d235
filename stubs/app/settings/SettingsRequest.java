package app.settings;

/**
 * Stand-in for the analytics SDK's settings request (not served): the headers of one fetch.
 */
public class SettingsRequest {
    public final java.util.Map<String, String> headers = new java.util.HashMap<>();
}
