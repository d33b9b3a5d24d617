/*
 * A CameraListListener subtype with no methods of its own.
 */
package core;

public interface CameraRegistry extends CameraListListener {
}
