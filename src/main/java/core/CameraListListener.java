/*
 * Told the updated list of camera ids.
 */
package core;

import java.util.List;

public interface CameraListListener {
    void onCamerasUpdated(List cameraIds);
}
