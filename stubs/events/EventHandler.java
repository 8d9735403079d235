// Stand-in for Firebase's event handler (not served).
package events;

public interface EventHandler {
    void handle(Event event);
}
