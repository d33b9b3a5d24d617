/*
 * Starts at state 0, and each observer passed to a gets the current value right after f, so an
 * observer that arrives late still sees the state.
 */
package activity;

import androidx.lifecycle.f0_2;

// The host's lifecycle state (0 initialized, 1 created), told to its observers.
public class HostLifecycle extends androidx.lifecycle.e0_2 {
    public static final int CREATED = 1;

    public HostLifecycle() {
        value = 0;
    }

    public void a(f0_2 observer) {
        f(observer);
        observer.a(value);
    }
}
