// Stand-in for Firebase heartbeat (not served): a consumer of the heartbeat records.
package app.bridge;

public interface BackgroundConsumer {
}
