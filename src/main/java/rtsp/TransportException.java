/*
 * Session failure specific to transport, carrying only a message.
 */
package rtsp;

public final class TransportException extends SessionException {
    public TransportException(String message) {
        super(message);
    }
}
