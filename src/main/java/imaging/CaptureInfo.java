package imaging;

public final class CaptureInfo {
    public final Object captureResult;
    public final long timestamp;
    public final core.Tags tags;

    public CaptureInfo(Object captureResult, long timestamp, core.Tags tags) {
        this.captureResult = captureResult;
        this.timestamp = timestamp;
        this.tags = tags;
    }
}
