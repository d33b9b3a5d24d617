/*
 * Subtype of Menu that adds no members of its own.
 */
package menus;

import android.view.Menu;

public interface MenuModel extends Menu {
}
