/*
 * Uses a collection's real size, and falls back to 10 for any other iterable.
 */
package collections;

import java.util.Collection;

public final class Sizes {
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
