package shortcuts;

import java.util.ArrayList;

/**
 * The quick entries the application registers at start, in their order.
 */
public final class ShortcutRegistry {
    public static final ArrayList<ShortcutItem> shortcutItems = new ArrayList<>();
}
