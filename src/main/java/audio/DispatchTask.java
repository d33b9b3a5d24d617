/*
 * A Runnable that carries a dispatcher, an argument and a kind. When run with kind 8, it casts the
 * argument to Exception and passes it to the dispatcher's listener as an audio sink error; any
 * other kind does nothing.
 */
package audio;

public final class DispatchTask implements Runnable {
    private final events.AudioEventDispatcher dispatcher;
    private final Object argument;
    private final int kind;

    public DispatchTask(events.AudioEventDispatcher dispatcher, Object argument, int kind) {
        this.dispatcher = dispatcher;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            dispatcher.listener.onAudioSinkError((Exception) argument);
        }
    }
}
