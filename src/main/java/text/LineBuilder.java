/*
 * Builds header lines in one of two modes: an insertion-ordered map from normalized header name to
 * its list of values, or a joiner with a fixed separator. Each constructor sets only one of the
 * two fields. add and addAll therefore need a builder made with a header count or request fields,
 * and join needs one made with a separator.
 */
package text;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import checks.Conditions;
import rtsp.Headers;

public final class LineBuilder {
    public final Map<String, List<Object>> headers;
    private final String separator;

    public LineBuilder(int expectedHeaders) {
        // The initial capacity is twice the expected count so that this many headers fit without
        // rehashing under the default load factor.
        headers = new LinkedHashMap<>(expectedHeaders * 2);
        separator = null;
    }

    public LineBuilder(String separator) {
        headers = null;
        this.separator = separator;
    }

    public LineBuilder(String userAgent, String sessionId, int cseq) {
        // Request headers start with CSeq and User-Agent, and Session is added only when an id is
        // given.
        this(3);
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public LineBuilder add(String name, Object value) {
        // Names are normalized before lookup, so differently cased spellings share one entry, and
        // repeated names append further values to the same list.
        headers.computeIfAbsent(Headers.normalize(name), key -> new ArrayList<>()).add(value);
        return this;
    }

    public LineBuilder addAll(List lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            // Each line needs a colon after at least one name character, and both the name and the
            // value are trimmed.
            Conditions.checkArgument(colon > 0);
            add(text.substring(0, colon).trim(), text.substring(colon + 1).trim());
        }
        return this;
    }

    public String join(List parts) {
        return String.join(separator, (List<String>) parts);
    }
}
