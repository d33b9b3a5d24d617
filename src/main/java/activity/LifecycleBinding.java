/*
 * When told a lifecycle state, copies the host's back-invoked dispatcher into the shared
 * BackDispatcher once the state reaches CREATED on API 33 or higher.
 */
package activity;

import android.os.Build;

public class LifecycleBinding implements androidx.lifecycle.f0_2 {
    public final BackDispatcher dispatcher;
    public final ComponentHost host;

    public LifecycleBinding(int kind, BackDispatcher dispatcher, ComponentHost host) {
        this.dispatcher = dispatcher;
        this.host = host;
    }

    // A created host has a back-invoked dispatcher from API 33.
    @Override
    public void a(Object state) {
        // The && short-circuits on older APIs, so the state is only unboxed to Integer from API
        // 33; there, a state that is not an Integer throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (Integer) state >= HostLifecycle.CREATED) {
            dispatcher.invokedDispatcher = host.getOnBackInvokedDispatcher();
        }
    }
}
