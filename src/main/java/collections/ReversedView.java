/*
 * Starts a fresh ListIterator at the list's end on each call, so every for-each loop visits the
 * elements last to first.
 */
package collections;

import java.util.List;

public final class ReversedView implements Iterable {
    public final List list;

    public ReversedView(List list) {
        this.list = list;
    }

    @Override
    public ReversedIterator iterator() {
        return new ReversedIterator(list.listIterator(list.size()));
    }
}
