/*
 * toList copies any iterable into a new ArrayList in iteration order. toSet builds that list first
 * and then a LinkedHashSet from it, dropping duplicates but keeping first-seen order, so [b, a, b]
 * gives {b, a}.
 */
package collections;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class IterableOps {
    public static List toList(Iterable iterable) {
        ArrayList list = new ArrayList();
        for (Object value : iterable) {
            list.add(value);
        }
        return list;
    }

    public static Set toSet(Iterable iterable) {
        return new LinkedHashSet(toList(iterable));
    }
}
