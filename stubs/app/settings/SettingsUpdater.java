package app.settings;

/**
 * Stand-in for the analytics SDK's remote settings (not served): keeps what it is built from.
 */
public class SettingsUpdater {
    public final Q6.g0_2 engine;
    public final I6.e_2 events;
    public final Q6.b_2 session;
    public final SettingsLoader loader;
    public final SettingsValues values;

    public SettingsUpdater(Q6.g0_2 engine, I6.e_2 events, Q6.b_2 session, SettingsLoader loader, SettingsValues values) {
        this.engine = engine;
        this.events = events;
        this.session = session;
        this.loader = loader;
        this.values = values;
    }
}
