package app.actions;

/** An action a view runs when it is tapped. */
public interface ClickAction {
    void perform();
}
