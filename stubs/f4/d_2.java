// Stand-in for the data transport runtime (not served): the event store; c() removes old events.
package f4;

public interface d_2 {
    Object c();
}
