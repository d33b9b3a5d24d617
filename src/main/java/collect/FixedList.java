/*
 * Read-only list base. copyOf returns an existing FixedList as it is, and otherwise copies the
 * collection's elements into a new array-backed RegularList, so later changes to the source are
 * not seen.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;

public abstract class FixedList extends AbstractList<Object> {
    public static FixedList copyOf(Collection<?> items) {
        return items instanceof FixedList ? (FixedList) items : new RegularList(items.toArray());
    }

    public Iterator<Object> cursor() {
        return iterator();
    }
}
