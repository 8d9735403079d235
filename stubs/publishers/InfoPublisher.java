// Stand-in for Firebase platform info (not served): publishes the user-agent string.
package publishers;

public interface InfoPublisher {
}
