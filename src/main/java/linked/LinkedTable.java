/*
 * Chain of key/value entries; find scans from start along next and returns the first entry with an
 * equal key, or null.
 */
package linked;

public class LinkedTable {
    public int size;
    public TableEntry start;
    public TableEntry end;

    public TableEntry find(Object key) {
        for (TableEntry entry = start; entry != null; entry = entry.next) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }
}
