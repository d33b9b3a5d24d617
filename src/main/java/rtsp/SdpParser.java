/*
 * Parses SDP text into a SessionDescription holding the session attributes and one attribute map
 * per media section; only v, m and a lines affect the result.
 */
package rtsp;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.MalformedException;

public final class SdpParser {
    private static final Pattern LINE_PATTERN = Pattern.compile("([a-z])=\\s?(.*)");

    // a= lines before the first m= line are the session's, later ones their media section's
    public static SessionDescription parse(String text) throws MalformedException {
        // Splitting on optional whitespace before the newline accepts both CRLF and LF endings and
        // drops trailing spaces.
        String[] lines = text.trim().split("\\s*\r?\n");
        if (!lines[0].equals("v=0")) {
            throw MalformedException.create("SDP does not start with v=0", null);
        }
        SessionDescription description = new SessionDescription();
        Map<String, String> attributes = description.attributes;
        for (String line : lines) {
            Matcher matcher = LINE_PATTERN.matcher(line);
            // Every line must have the form letter=value; one bad line rejects the whole text.
            if (!matcher.matches()) {
                throw MalformedException.create("Malformed SDP line: " + line, null);
            }
            String value = matcher.group(2);
            if (matcher.group(1).equals("m")) {
                attributes = new HashMap<>();
                description.media.add(attributes);
            } else if (matcher.group(1).equals("a")) {
                int colon = value.indexOf(':');
                // Splits at the first colon: control:trackID=1 gives key control and value
                // trackID=1, and a bare flag such as recvonly maps to an empty string.
                attributes.put(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
            }
        }
        return description;
    }
}
