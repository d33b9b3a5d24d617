/*
 * A camera handle that exposes its CameraInfo.
 */
package capture;

public interface CameraHandle {
    CameraInfo getInfo();
}
