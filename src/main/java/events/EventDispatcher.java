/*
 * Sends the current state, which starts at -1, to every listener in registration order; the
 * copy-on-write list lets listeners be added or removed during a dispatch without disturbing it.
 */
package events;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    public final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    public int state = -1;

    public void dispatch() {
        for (EventListener listener : listeners) {
            listener.onEvent(state);
        }
    }
}
