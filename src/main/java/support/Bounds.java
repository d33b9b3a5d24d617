/*
 * Always throws IndexOutOfBoundsException whose message names the position and the limit.
 */
package support;

public final class Bounds {
    public static void report(int position, int limit) {
        throw new IndexOutOfBoundsException("position " + position + ", limit " + limit);
    }
}
