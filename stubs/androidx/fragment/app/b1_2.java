// Stand-in for the R8-renamed menu provider of an AndroidX FragmentManager (a).
package androidx.fragment.app;

import android.view.MenuItem;

public class b1_2 implements menuhost.MenuEntryProvider {
    public final j1_2 a;

    public b1_2(j1_2 a) {
        this.a = a;
    }

    // The manager's fragments add no menu items, so none is handled.
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
