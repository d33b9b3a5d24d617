package media;

public final class StateUpdate implements Runnable {
    private final StateHolder holder;
    private final Object state;
    private final int kind;

    public StateUpdate(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.listener.onStateChanged(state);
    }
}
