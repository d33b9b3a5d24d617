/*
 * Checked IO error for session failures, built from either a message or a wrapped cause.
 */
package rtsp;

import java.io.IOException;

public class SessionException extends IOException {
    public SessionException(String message) {
        super(message);
    }

    public SessionException(Throwable cause) {
        super(cause);
    }
}
