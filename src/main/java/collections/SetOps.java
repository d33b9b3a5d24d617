/*
 * minus copies the first set and removes the second set's elements, leaving both inputs unchanged
 * and keeping the first set's order.
 */
package collections;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetOps {
    public static Set minus(Set set, Set other) {
        LinkedHashSet result = new LinkedHashSet(set);
        result.removeAll(other);
        return result;
    }
}
