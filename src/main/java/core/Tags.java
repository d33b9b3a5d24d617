/*
 * A single shared instance with no state.
 */
package core;

public final class Tags {
    public static final Tags EMPTY = new Tags();
}
