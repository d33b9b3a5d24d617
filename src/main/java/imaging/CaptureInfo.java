/*
 * Keeps the timestamp passed in with a capture result so it can be read later.
 */
package imaging;

public final class CaptureInfo {
    public final long timestamp;

    public CaptureInfo(Object captureResult, long timestamp, core.Tags tags) {
        this.timestamp = timestamp;
    }
}
