/*
 * An ImageFrame whose dimensions come only from the Size passed in and whose info comes from
 * imageInfo, so it can report a size that differs from the source image's own size.
 */
package app.holder;

import android.util.Size;

public final class SizedImageFrame implements ImageFrame {
    public final Size size;
    public final support.ImageInfoAdapter imageInfo;

    public SizedImageFrame(ImageFrame image, Size size, support.ImageInfoAdapter imageInfo) {
        this.size = size;
        this.imageInfo = imageInfo;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public support.ImageInfoAdapter getImageInfo() {
        return imageInfo;
    }
}
