/*
 * Holds a parsed session description: session-level attributes by name, plus one attribute map per
 * media section, kept in order.
 */
package rtsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SessionDescription {
    public final Map<String, String> attributes = new HashMap<>();
    public final List<Map<String, String>> media = new ArrayList<>();
}
