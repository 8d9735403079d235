/*
 * Empty default callbacks, so subclasses override only the change events they care about.
 */
package app.listeners;

public abstract class Listener {

	public void onOffsetChanged(int offset) { }
	public void onIndexChanged(int layoutMode) { }
}
