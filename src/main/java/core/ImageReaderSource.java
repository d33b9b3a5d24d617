/*
 * Describes an image reader: its format, size, maximum image count and Surface, acquisition of the
 * latest or next image, an image-available listener with its executor, and close.
 */
package core;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface ImageReaderSource {
    int getImageFormat();

    void setImageAvailableListener(ImageAvailableListener listener, Executor executor);

    int getHeight();

    int getWidth();

    void clearImageAvailableListener();

    Surface getSurface();

    app.holder.ImageFrame acquireLatestImage();

    void close();

    int getMaxImages();

    app.holder.ImageFrame acquireNextImage();
}
