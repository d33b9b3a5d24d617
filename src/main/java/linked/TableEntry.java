/*
 * Node of a LinkedTable chain, with a fixed key and value and mutable links to its neighbours.
 */
package linked;

public class TableEntry {
    public final Object key;
    public final Object value;
    public TableEntry next;
    public TableEntry previous;

    public TableEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
