/*
 * A DataObserver subtype with no methods of its own.
 */
package app.holder;

public interface SessionObserver extends core.DataObserver {
}
