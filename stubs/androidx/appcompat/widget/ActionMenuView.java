// Stand-in for AndroidX appcompat's ActionMenuView: item click listener (z0), menu callback (u0),
// overflow presenter (t0).
package androidx.appcompat.widget;

public class ActionMenuView {
    public menuview.MenuItemClickListener z0;
    public app.holder.TypedDelegate u0;
    public menuview.OverflowPresenter t0;
}
