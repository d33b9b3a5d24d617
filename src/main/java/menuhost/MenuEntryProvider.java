/*
 * Handles a selected menu item and returns true when it consumed it.
 */
package menuhost;

import android.view.MenuItem;

public interface MenuEntryProvider {
    boolean onMenuItemSelected(MenuItem item);
}
