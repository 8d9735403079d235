package adapi;

/** Stand-in for the ads SDK's full-screen ad callback (ads are not served): no ad is shown to call it. */
public interface AdCallback {
}
