package theme;

import events.StyleEvents;

/**
 * The main screen's current weather background, handed on to the detail screens, which take it as
 * their window background.
 */
public final class BackgroundManager {
    public static final BackgroundManager INSTANCE = new BackgroundManager();

    private BackgroundManager() {
    }

    public void setBackground(int resId) {
        StyleEvents.liveData.setValue(resId);
    }
}
