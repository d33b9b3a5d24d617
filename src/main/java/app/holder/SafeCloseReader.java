/*
 * Wraps an image reader so that close reaches it at most once: compareAndSet flips closed from
 * false to true for exactly one caller, and every later or concurrent close does nothing.
 */
package app.holder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SafeCloseReader {
    public final core.ImageReaderSource reader;
    public final AtomicBoolean closed = new AtomicBoolean();

    public SafeCloseReader(core.ImageReaderSource reader) {
        this.reader = reader;
    }

    public void close() {
        if (closed.compareAndSet(false, true)) {
            reader.close();
        }
    }
}
