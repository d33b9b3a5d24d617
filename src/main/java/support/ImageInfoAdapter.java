/*
 * Wraps a CaptureInfo and exposes its timestamp field through getTimestamp.
 */
package support;

public final class ImageInfoAdapter {
    public final imaging.CaptureInfo info;

    public ImageInfoAdapter(imaging.CaptureInfo info) {
        this.info = info;
    }

    public long getTimestamp() {
        return info.timestamp;
    }
}
