/*
 * Bundles a current state with the handler and listener used to announce changes to it.
 */
package media;

public final class StateHolder {
    public Object state;
    public final LooperHandler handler;
    public final StateListener listener;

    public StateHolder(Object state, LooperHandler handler, StateListener listener) {
        this.state = state;
        this.handler = handler;
        this.listener = listener;
    }
}
