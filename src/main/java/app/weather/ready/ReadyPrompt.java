package app.weather.ready;

/**
 * The prompt of the always-ready feature on the main list's header.
 */
public final class ReadyPrompt {
    /** Told when the user accepts the prompt. */
    public interface ReadyListener {
        void onReady();
    }
}
