/*
 * Keeps entries in insertion order in a LinkedHashMap built from a flat key-value array. get
 * returns null for a missing key, and keySet copies the keys into a FixedList.
 */
package collect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FixedMap {
    private final Map<Object, Object> entries;

    FixedMap(Map<Object, Object> entries) {
        this.entries = entries;
    }

    // the third argument is not used (callers pass null)
    public static FixedMap fromArray(int size, Object[] keysAndValues, Object unused) {
        Map<Object, Object> entries = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            // Keys sit at even indexes, each followed by its value: size 2 with {a, 1, b, 2} gives
            // a=1, b=2. A repeated key keeps its first position but takes the later value, and an
            // array shorter than 2*size throws ArrayIndexOutOfBoundsException.
            entries.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return new FixedMap(entries);
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    public FixedList keySet() {
        return FixedList.copyOf(entries.keySet());
    }
}
