/*
 * Receives source events one at a time.
 */
package playback;

public interface PlaybackController {
    void onEvent(sources.SourceEvent event);
}
