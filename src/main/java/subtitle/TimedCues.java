/*
 * Immutable group of cues together with the start and end times, in microseconds, over which they
 * apply.
 */
package subtitle;

public final class TimedCues {
    public final collect.FixedList cues;
    public final long startTimeUs;
    public final long endTimeUs;

    public TimedCues(collect.FixedList cues, long startTimeUs, long endTimeUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
