/*
 * Empty marker interface with no methods.
 */
package menuview;

public interface MenuItemClickListener {
}
