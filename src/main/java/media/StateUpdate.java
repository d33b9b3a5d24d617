/*
 * Runnable that hands its listener the state captured at construction, not the value of
 * holder.state at run time.
 */
package media;

public final class StateUpdate implements Runnable {
    private final StateHolder holder;
    private final Object state;

    public StateUpdate(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void run() {
        holder.listener.onStateChanged(state);
    }
}
