// Stand-in for the R8-renamed AndroidX FragmentActivity: one fragment manager, view models by
// class, a lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import java.util.HashMap;

public class p0_2 extends Activity implements activity.ComponentHost {
    public final HashMap<Class, Object> viewModels = new HashMap<>();
    final j1_2 fragments = new j1_2(this);
    final activity.HostLifecycle lifecycle = new activity.HostLifecycle();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        lifecycle.setValue(activity.HostLifecycle.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        fragments.stateSaved = true;
    }

    public j1_2 getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public activity.HostLifecycle getLifecycle() {
        return lifecycle;
    }
}
