package app.measurement;

/** Stand-in for the analytics SDK's worker (not served): every thread is the worker here. */
public class WorkerComponent {
    public void checkOnWorkerThread() {
    }
}
