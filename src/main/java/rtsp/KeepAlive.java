/*
 * Keeps an RTSP session alive: run sends OPTIONS for the session to the client's URI, then posts
 * itself again on the main looper after delayMs.
 */
package rtsp;

import android.os.Handler;
import android.os.Looper;

import collect.FixedMap;

public final class KeepAlive implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;
    private final SessionClient client;
    private final long delayMs;

    public KeepAlive(SessionClient client, long delayMs) {
        this.client = client;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        MessageSender sender = client.sender;
        sender.send(sender.buildRequest(4, client.sessionId, FixedMap.fromArray(0, new Object[0], null), client.uri));
        // The cycle only ends when this runnable is removed from handler.
        handler.postDelayed(this, delayMs);
    }
}
