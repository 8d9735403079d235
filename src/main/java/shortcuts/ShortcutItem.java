package shortcuts;

import soldenor.action.AlertAction;

/**
 * A quick entry into one of the app's screens: its title, its kind and how it opens. The
 * application registers them at start as the actions that the reminder list offers.
 */
public abstract class ShortcutItem extends AlertAction {
}
