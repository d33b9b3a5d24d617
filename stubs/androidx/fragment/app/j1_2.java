// Stand-in for the R8-renamed AndroidX FragmentManager of a p0_2: added fragments by tag,
// committed transactions not yet run, and whether the activity's state is saved.
package androidx.fragment.app;

import android.view.Menu;
import biometric.AuthFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class j1_2 {
    final p0_2 host;
    final HashMap<String, AuthFragment> added = new HashMap<>();
    final ArrayList<a_2> pending = new ArrayList<>();
    boolean stateSaved;
    public Menu preparedMenu;

    j1_2(p0_2 host) {
        this.host = host;
    }

    public AuthFragment D(String tag) {
        return added.get(tag);
    }

    public boolean O() {
        return stateSaved;
    }

    public void z(boolean allowStateLoss) {
        for (a_2 transaction : pending) {
            for (Map.Entry<String, AuthFragment> add : transaction.adds.entrySet()) {
                add.getValue().onAttach(host);
                added.put(add.getKey(), add.getValue());
            }
        }
        pending.clear();
    }

    // No transaction is postponed here, so none is left to force.
    public void E() {
    }

    // Its fragments add no menu items; the menu last to prepare is kept.
    public void t(Menu menu) {
        preparedMenu = menu;
    }
}
