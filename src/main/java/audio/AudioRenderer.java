/*
 * Holds the audio event dispatcher it was given.
 */
package audio;

public final class AudioRenderer {
    public final events.AudioEventDispatcher eventDispatcher;

    public AudioRenderer(events.AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
