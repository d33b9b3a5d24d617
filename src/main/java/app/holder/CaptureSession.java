/*
 * A session that can be closed; close is its only operation.
 */
package app.holder;

public interface CaptureSession {
    void close();
}
