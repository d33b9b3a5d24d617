/*
 * Shared camera presence state: a set of present ids in insertion order, the current camera list,
 * listeners in a copy-on-write list, and references to a refresher, a catalog and a registry.
 * addCamera and removeCamera edit the id set directly, and notifyChanged passes the added and
 * removed sets to the watcher when one is set.
 */
package core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraPresence {
    public final AtomicBoolean active = new AtomicBoolean();
    public app.holder.RefreshTrigger refresher;
    public cameras.CameraCatalog catalog;
    public List currentCameras = new ArrayList();
    public CameraRegistry registry;
    public final CopyOnWriteArrayList<CameraListListener> listeners = new CopyOnWriteArrayList<>();
    public final Set<String> presentIds = new LinkedHashSet<>();
    public Watcher watcher;

    public interface Watcher {
        void onChanged(Set added, Set removed);
    }

    public void addCamera(String id) {
        // Adding an id that is already present changes nothing and keeps its original position;
        // removing an absent id is likewise a no-op.
        presentIds.add(id);
    }

    public void removeCamera(String id) {
        presentIds.remove(id);
    }

    public void notifyChanged(Set added, Set removed) {
        if (watcher != null) {
            watcher.onChanged(added, removed);
        }
    }
}
