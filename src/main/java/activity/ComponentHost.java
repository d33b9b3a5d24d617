/*
 * A host that exposes its HostLifecycle and its platform back-invoked dispatcher.
 */
package activity;

import android.window.OnBackInvokedDispatcher;

public interface ComponentHost {
    HostLifecycle getLifecycle();

    OnBackInvokedDispatcher getOnBackInvokedDispatcher();
}
