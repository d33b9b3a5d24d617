/*
 * Converts milliseconds to microseconds, for example 1500 to 1500000; the sentinel value passes
 * through unchanged, since multiplying it would overflow.
 */
package media;

public final class MediaUtil {
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
