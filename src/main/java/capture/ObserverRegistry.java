/*
 * Holds observers in a copy-on-write list, so iteration sees a snapshot while others add or
 * remove, plus a volatile latest value; dispatch hands that value to one observer.
 */
package capture;

import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverRegistry {
    public final CopyOnWriteArrayList<core.DataObserver> observers = new CopyOnWriteArrayList<>();
    public volatile Object value;

    public void dispatch(core.DataObserver observer) {
        observer.onNewData(value);
    }

    public void removeObserver(StateObserver observer) {
        observers.remove(observer);
    }
}
