/*
 * A DataObserver subtype that adds no methods of its own.
 */
package app.holder;

public interface CameraObserver extends core.DataObserver {
}
