// Stand-in for the R8-renamed AndroidX fragment transaction: the fragments it adds by tag.
package androidx.fragment.app;

import biometric.AuthFragment;
import java.util.LinkedHashMap;

public class a_2 {
    final j1_2 manager;
    final LinkedHashMap<String, AuthFragment> adds = new LinkedHashMap<>();

    public a_2(j1_2 manager) {
        this.manager = manager;
    }

    // The fragments have no view: no container is used.
    public void c(int containerId, AuthFragment fragment, String tag) {
        adds.put(tag, fragment);
    }

    // Queued until the manager's z(boolean).
    public void f(boolean allowStateLoss, boolean reordering) {
        manager.pending.add(this);
    }
}
