/*
 * Holds a camera tracker and a releasable manager, both set from outside.
 */
package factory;

public final class CameraFactory {
    public tracking.CameraTracker tracker;
    public ReleasableManager manager;
}
