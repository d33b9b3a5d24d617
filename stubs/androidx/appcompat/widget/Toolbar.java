// Stand-in for AndroidX appcompat's Toolbar: its menu host (G0) and its action menu view (a0_3).
package androidx.appcompat.widget;

public class Toolbar {
    public final menuhost.MenuHost G0 = new menuhost.MenuHost();
    public final ActionMenuView a0_3 = new ActionMenuView();
}
