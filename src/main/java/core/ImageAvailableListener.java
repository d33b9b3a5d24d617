/*
 * Called with the reader that has an image ready.
 */
package core;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderSource reader);
}
