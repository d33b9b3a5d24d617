/*
 * Accepts an updated list of camera ids and returns the available ones, both as raw lists.
 */
package cameras;

import java.util.List;

public interface CameraCatalog {
    void updateCameraIds(List cameraIds);

    List getAvailableCameraIds();
}
