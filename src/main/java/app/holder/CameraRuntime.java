/*
 * Plain mutable holder for the camera factory, the scheduler HandlerThread and the camera
 * executor.
 */
package app.holder;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

public final class CameraRuntime {
    public factory.CameraFactory cameraFactory;
    public HandlerThread schedulerThread;
    public Executor cameraExecutor;
}
