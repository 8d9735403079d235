package app.measurement;

/** Stand-in for the analytics SDK's screen session (not served): the screen's name, class and id. */
public class SessionInfo {
    public final String screenName;
    public final String screenClass;
    public final long id;

    public SessionInfo(String screenName, String screenClass, long id) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.id = id;
    }
}
