/*
 * A DataObserver subtype, the type that ObserverRegistry.removeObserver accepts.
 */
package capture;

public interface StateObserver extends core.DataObserver {
}
