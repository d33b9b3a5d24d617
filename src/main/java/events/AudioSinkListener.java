/*
 * Told of an error from an audio sink.
 */
package events;

public interface AudioSinkListener {
    void onAudioSinkError(Exception error);
}
