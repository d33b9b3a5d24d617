/*
 * Maps header names to read-only value lists, copying each list on construction.
 */
package collect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HeaderMultimap {
    public final FixedMap map;

    public HeaderMultimap(Map<String, List<Object>> lists) {
        Map<Object, Object> entries = new LinkedHashMap<>();
        for (Map.Entry<String, List<Object>> entry : lists.entrySet()) {
            entries.put(entry.getKey(), FixedList.copyOf(entry.getValue()));
        }
        map = new FixedMap(entries);
    }

    public FixedList get(String name) {
        FixedList values = (FixedList) map.get(name);
        // An unknown name gets the shared empty list rather than null; lookups are exact and
        // case-sensitive, so Cseq and CSeq are different keys.
        return values == null ? RegularList.EMPTY : values;
    }
}
