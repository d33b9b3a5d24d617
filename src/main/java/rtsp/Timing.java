/*
 * Parses an npt Range header value into a start offset in milliseconds, held in an immutable
 * Timing. The end of the range is matched but not kept, and DEFAULT starts at zero.
 */
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.MalformedException;

public final class Timing {
    public static final Timing DEFAULT = new Timing(0);
    /**
     * Group 1 is the start, either now or digits, colons and dots. Group 2 is the optional end,
     * which is matched but never used.
     */
    private static final Pattern NPT_PATTERN = Pattern.compile("npt=\\s?(now|[\\d:.]+)\\s?-\\s?([\\d:.]*)");
    public final long startMs;

    private Timing(long startMs) {
        this.startMs = startMs;
    }

    // npt times are seconds ("1.5") or hours:minutes:seconds ("0:01:02.5"); "now" starts at 0
    public static Timing parse(String range) throws MalformedException {
        Matcher matcher = NPT_PATTERN.matcher(range.trim());
        // The whole trimmed string must match, so extra text or a unit other than npt is rejected.
        if (!matcher.matches()) {
            throw MalformedException.create("Unsupported Range: " + range, null);
        }
        double seconds = 0;
        if (!matcher.group(1).equals("now")) {
            for (String part : matcher.group(1).split(":")) {
                // Each colon multiplies the running total by 60. For "0:01:02.5" that gives
                // (0*60+1)*60+2.5 = 62.5 s, which rounds to 62500 ms.
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        }
        return new Timing(Math.round(seconds * 1000));
    }
}
