/*
 * Collects items in an ArrayList, and build snapshots them into a new RegularList, so items added
 * after build do not show in lists already built; add returns the builder for chaining.
 */
package collect;

import java.util.ArrayList;

public final class ListBuilder {
    private final ArrayList<Object> items;

    public ListBuilder(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public RegularList build() {
        return new RegularList(items.toArray());
    }
}
