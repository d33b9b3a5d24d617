/*
 * Forwards every command unchanged to the ExecutorService it wraps, so ordering and threading are
 * whatever that service provides.
 */
package app.holder;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CameraExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public CameraExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
