/*
 * A callback with a single refresh action.
 */
package app.holder;

public interface RefreshTrigger {
    void refresh();
}
