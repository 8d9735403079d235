package adcore;

/** Stand-in for the ads SDK's loaded-ad handle (ads are not served): no load fills, so none is made. */
public class AdHandle {
}
