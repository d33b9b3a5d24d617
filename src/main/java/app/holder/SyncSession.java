/*
 * Marker interface with no methods, the element type that SessionTracker keeps.
 */
package app.holder;

public interface SyncSession {
}
