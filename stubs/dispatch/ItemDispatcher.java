package dispatch;

import event.DataEvent;

/**
 * Stand-in for an SDK's internal event dispatcher (the SDK is not served): hands an event on.
 */
public interface ItemDispatcher {
    void dispatch(DataEvent event);
}
