/*
 * Notified when a menu closes, and asked through a boolean result about opening a submenu.
 */
package menus;

public interface PresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
