/*
 * Contract for looking up cues by time: add timed cue groups, query active cues and neighbouring
 * change times, discard old cues or clear all.
 */
package textcues;

public interface CueResolver {
    boolean addCues(subtitle.TimedCues cues, long timeUs);

    collect.FixedList getCuesAt(long timeUs);

    long previousChangeTime(long timeUs);

    long nextChangeTime(long timeUs);

    void discardCuesBefore(long timeUs);

    void clear();
}
