/*
 * Immutable pair of a session id and its timeout in milliseconds.
 */
package rtsp;

public final class SessionHeader {
    public final String id;
    public final long timeoutMs;

    public SessionHeader(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}
