package adrequest;

/** Stand-in for the ads SDK's ad request (ads are not served): it carries the data a loader is handed. */
public class CollapsibleSheet {
    public Object data;
}
