/*
 * Click listener that keeps the target object it was built with.
 */
package toolbarsupport;

public class MenuItemForwarder implements menuview.MenuItemClickListener {
    public final Object target;

    public MenuItemForwarder(Object target) {
        this.target = target;
    }
}
