/*
 * Array-backed FixedList that holds its array directly; each caller here passes either a toArray
 * result or a new array.
 */
package collect;

public final class RegularList extends FixedList {
    public static final RegularList EMPTY = new RegularList(new Object[0]);
    private final Object[] items;

    RegularList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
