package media;

import android.os.Handler;
import android.os.Looper;

/**
 * Wraps an Android Handler so that tasks posted through it run on the given Looper's thread.
 */
public final class LooperHandler {
    public final Handler handler;

    public LooperHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
