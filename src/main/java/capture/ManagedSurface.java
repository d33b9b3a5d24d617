/*
 * Tracks a surface's closed flag and use count alongside its own lock and termination completer,
 * while the two static counters are shared by every instance. printCounts logs the counts it is
 * given, together with a message, under the DeferrableSurface tag.
 */
package capture;

import java.util.concurrent.atomic.AtomicInteger;

public class ManagedSurface {
    public static final AtomicInteger USED_COUNT = new AtomicInteger();
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger();
    public final futures.Completer terminationFuture = new futures.Completer();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;

    public void printCounts(int used, int total, String message) {
        app.holder.CameraLog.debug("DeferrableSurface", message + " [used: " + used + ", total: " + total + "] " + this);
    }
}
