/*
 * Exposes a camera's state data object through getStateData.
 */
package capture;

public interface CameraInfo {
    androidx.lifecycle.c0_2 getStateData();
}
