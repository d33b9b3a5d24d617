/*
 * Immutable value pairing an output size, a crop rectangle and a rotation. equals, hashCode and
 * toString all use the three fields, so two infos with equal size, crop and rotation count as one
 * key in hash collections.
 */
package app.holder;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

public final class ResolutionInfo {
    public final Size size;
    public final Rect cropRect;
    public final int rotation;

    public ResolutionInfo(Size size, Rect cropRect, int rotation) {
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResolutionInfo)) {
            return false;
        }
        ResolutionInfo info = (ResolutionInfo) other;
        // Size and Rect compare by value; a null size or cropRect on this side throws
        // NullPointerException.
        return size.equals(info.size) && cropRect.equals(info.cropRect) && rotation == info.rotation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(size, cropRect, rotation);
    }

    @Override
    public String toString() {
        return "ResolutionInfo{size=" + size + ", cropRect=" + cropRect + ", rotation=" + rotation + "}";
    }
}
