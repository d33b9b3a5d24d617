/*
 * Callback that receives a session error message together with its cause.
 */
package rtsp;

public interface SessionListener {
    void onSessionError(String message, Throwable error);
}
