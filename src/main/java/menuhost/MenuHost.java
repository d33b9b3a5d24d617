/*
 * Offers a selected item to each provider in list order until one returns true; if none does, or
 * the list is empty, the result is false.
 */
package menuhost;

import android.view.MenuItem;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHost {
    /**
     * The list is copy-on-write, so providers can be added or removed while a is iterating.
     */
    public final CopyOnWriteArrayList<MenuEntryProvider> b = new CopyOnWriteArrayList<>();

    public boolean a(MenuItem item) {
        for (MenuEntryProvider provider : b) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
