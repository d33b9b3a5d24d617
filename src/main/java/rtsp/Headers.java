/*
 * Wraps a LineBuilder's headers in a multimap; lookups first map known header names to their
 * canonical spelling.
 */
package rtsp;

import collect.FixedList;
import collect.HeaderMultimap;
import text.LineBuilder;

public final class Headers {
    private static final String[] NAMES = {"Accept", "Authorization", "Content-Base", "Content-Location", "CSeq",
            "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};
    public final HeaderMultimap values;

    public Headers(LineBuilder builder) {
        values = new HeaderMultimap(builder.headers);
    }

    public String get(String name) {
        FixedList list = values.get(normalize(name));
        // Only the first value is returned, and an empty list gives null.
        return list.isEmpty() ? null : (String) list.get(0);
    }

    /**
     * Matches the known names case-insensitively, so cseq gives CSeq; unknown names come back
     * unchanged.
     */
    public static String normalize(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
