/*
 * Base state holding an enabled flag, false until set, and an index.
 */
package app.state;

public abstract class BaseState {
    public boolean enabled = false;
    public int index;
}
