/*
 * Groups a lock object, a hash set of active camera handles, and the completer and future tied to
 * their release.
 */
package capture;

import java.util.HashSet;
import java.util.Set;

public final class HandleRegistry {
    public final Object lock = new Object();
    public final Set<CameraHandle> activeHandles = new HashSet<>();
    public futures.Completer releaseCompleter;
    public concurrent.ListenableFuture releaseFuture;
}
