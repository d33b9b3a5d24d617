/*
 * Mutable camera bookkeeping kept in public fields with an object to lock on. It has no behaviour
 * of its own, so other classes make all updates.
 */
package tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CameraTracker {
    public final Object lock = new Object();
    public final Map cameras = new HashMap();
    public final Set openCameras = new HashSet();
    public final Set pendingCameras = new HashSet();
    public final List callbacks = new ArrayList();
    public int openCount;
}
