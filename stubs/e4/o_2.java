// Stand-in for the data transport runtime (not served): its work initializer, which hands each
// stored event context back to the scheduler.
package e4;

public class o_2 {
    public interface EventStore {
        Iterable<Object> J();
    }

    public interface WorkScheduler {
        void a(Object transportContext, int attempt);
    }

    public EventStore b;
    public WorkScheduler c;
}
