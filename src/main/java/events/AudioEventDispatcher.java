/*
 * Pairs a Handler with the AudioSinkListener that DispatchTask calls.
 */
package events;

import android.os.Handler;

public final class AudioEventDispatcher {
    public final Handler handler;
    public final AudioSinkListener listener;

    public AudioEventDispatcher(Handler handler, AudioSinkListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
