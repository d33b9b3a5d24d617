/*
 * Reports a closed action menu to the window's callback; when no callback is set, nothing happens.
 */
package compat;

import android.view.Window;

public class CompatDelegate {
    public final Window window;

    public CompatDelegate(Window window) {
        this.window = window;
    }

    // The action bar's panel (108) is reported closed to the window callback.
    public void closeActionMenu(menus.MenuModel menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
