/*
 * Holds the platform back-invoked dispatcher that LifecycleBinding copies from a created host.
 */
package activity;

import android.window.OnBackInvokedDispatcher;

public class BackDispatcher {
    public OnBackInvokedDispatcher invokedDispatcher;
}
