/*
 * An image with a width, a height and the image info that describes it.
 */
package app.holder;

public interface ImageFrame {
    int getWidth();

    int getHeight();

    support.ImageInfoAdapter getImageInfo();
}
