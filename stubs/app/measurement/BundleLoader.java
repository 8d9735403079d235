package app.measurement;

/** Stand-in for the analytics SDK's service binder side (not served): the event processor it hands work to. */
public class BundleLoader {
    public final EventProcessor processor;

    public BundleLoader(EventProcessor processor) {
        this.processor = processor;
    }
}
